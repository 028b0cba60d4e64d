/*
 * Centered popup whose tv_to_wechat tap forwards to an optional CopyListener; it holds no copy
 * logic of its own and leaves dismissing to the caller.
 */
package com.aldanor.catfish.pop;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.aldanor.catfish.R;

public class CopyPasswordDialog extends CenterPopupView {


    public CopyPasswordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_copy_password_layout;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        TextView mTvToWechat = findViewById(R.id.tv_to_wechat);
        // This tap never calls dismiss(), so the popup stays up after onCopy; with no listener the tap
        // does nothing.
        mTvToWechat.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCopy();
            }
        });

    }


    /**
     * Read at tap time, so setListener may come before or after the popup is shown.
     */
    private CopyListener listener;

    public void setListener(CopyListener listener) {
        this.listener = listener;
    }

    public interface CopyListener {
        void onCopy();
    }
}
