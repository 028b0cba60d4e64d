/*
 * Bottom sheet with a bind action and a close icon: the close icon only dismisses, while a bind
 * tap goes through NoDoubleClickListener, calls the registered BindListener and then dismisses.
 * The listener is stored by setBindNumListener and read only inside that tap handler.
 */
package com.aldanor.catfish.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.aldanor.catfish.R;
import com.aldanor.catfish.util.NoDoubleClickListener;

public class BindPhoneNumDialog extends BottomPopupView {

    private BindListener listener;

    public BindPhoneNumDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bind_phone_num_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView mTvBind = findViewById(R.id.tv_bind);
        ImageView mIconClose = findViewById(R.id.icon_close);

        mIconClose.setOnClickListener(view -> dismiss());

        mTvBind.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Called with no null check, so setBindNumListener must run before the bind tap;
                // onBind runs before dismiss().
                listener.onBind();
                dismiss();
            }
        });
    }

    /**
     * The field is read when the tap happens, so the last listener set before the tap is the one
     * called.
     */
    public void setBindNumListener(BindListener bindNumListener){
        this.listener = bindNumListener;
    }

    /**
     * Callback for the bind tap; it takes no arguments, so the caller decides what binding does.
     */
    public interface BindListener{
        void onBind();
    }
}
