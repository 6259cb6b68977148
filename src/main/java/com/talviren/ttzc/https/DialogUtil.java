/*
 * Builds a dialog holding only a spinner that back presses and outside taps cannot close, so it
 * stays until code dismisses it, as BaseObserver does.
 */
package com.talviren.ttzc.https;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class DialogUtil {
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }
}
