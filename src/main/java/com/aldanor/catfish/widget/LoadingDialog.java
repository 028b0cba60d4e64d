/*
 * A Dialog whose cancelDialogForLoading cancels only while it is showing, so calling it on a
 * hidden dialog does nothing.
 */
package com.aldanor.catfish.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public void cancelDialogForLoading() {
        if (isShowing()) {
            cancel();
        }
    }
}
