/*
 * Couples a loading dialog to one request: it is shown on subscribe and dismissed when the stream
 * errors or completes, and each item goes to the subclass.
 */
package com.talviren.ttzc.https;

import android.app.Dialog;
import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Shows the given dialog while the request runs and hands the answer to onHandleSuccess. */
public abstract class BaseObserver<T> implements Observer<T> {
    private final Dialog dialog;

    public BaseObserver(Context context, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // onSubscribe runs on the thread that calls subscribe, so that thread must be the main
        // thread for the dialog to show.
        dialog.show();
    }

    @Override
    public void onNext(T t) {
        // The dialog is still up here; for a single-answer call it closes in onComplete, after the
        // handler returns.
        onHandleSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        dialog.dismiss();
    }

    @Override
    public void onComplete() {
        dialog.dismiss();
    }

    protected abstract void onHandleSuccess(T data);
}
