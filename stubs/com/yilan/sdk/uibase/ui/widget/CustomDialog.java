package com.yilan.sdk.uibase.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the Yilan SDK's confirm dialog, on a plain AlertDialog.
 */
public class CustomDialog {
    private final Context mContext;
    private String mTitle;
    private String mMessage;
    private String mOk;
    private String mCancel;
    private Listener mListener;

    public CustomDialog(Context context) {
        mContext = context;
    }

    public CustomDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CustomDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public CustomDialog setOk(String ok) {
        mOk = ok;
        return this;
    }

    public CustomDialog setCancel(String cancel) {
        mCancel = cancel;
        return this;
    }

    public CustomDialog setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        new AlertDialog.Builder(mContext).setTitle(mTitle).setMessage(mMessage)
                .setPositiveButton(mOk, (dialog, which) -> {
                    if (mListener != null) mListener.onPositive(dialog);
                })
                .setNegativeButton(mCancel, (dialog, which) -> {
                    if (mListener != null) mListener.onNegative(dialog);
                })
                .show();
    }

    public interface Listener {
        void onNegative(DialogInterface dialog);

        void onPositive(DialogInterface dialog);
    }
}
