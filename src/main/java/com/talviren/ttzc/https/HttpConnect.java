/*
 * Runs a Retrofit observable through RxSchedulers.io_main and subscribes the given observer, such
 * as a BaseObserver with its dialog.
 */
package com.talviren.ttzc.https;

import com.talviren.commonlib.http.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class HttpConnect {
    /** Runs the request on the io thread and delivers its result on the main thread. */
    public static <T> void networkRequest(Observable<T> observable, Observer<T> observer) {
        observable.compose(RxSchedulers.INSTANCE.<T>io_main()).subscribe(observer);
    }
}
