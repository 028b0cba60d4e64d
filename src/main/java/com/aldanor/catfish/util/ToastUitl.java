/*
 * Shows short or long toasts through the application context, so callers need not pass a Context.
 */
package com.aldanor.catfish.util;

import android.widget.Toast;

import com.aldanor.catfish.basecore.baseapp.BaseApplication;

/**
 * Toast 工具（使用 Application 的 Context）
 */
public class ToastUitl {

    public static void showShort(CharSequence text) {
        Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_LONG).show();
    }
}
