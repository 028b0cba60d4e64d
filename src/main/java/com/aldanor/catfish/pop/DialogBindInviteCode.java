/*
 * Full-screen popup built from dialog_bind_invite_code_layout that looks up an input field, a bind
 * button and a close icon in onCreate().
 */
package com.aldanor.catfish.pop;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.aldanor.catfish.R;

/**
 * Full-screen popup with an invite-code field; the close icon is the only control here that leads
 * to dismiss().
 */
public class DialogBindInviteCode extends FullScreenPopupView {

    /**
     * Takes only a context; the popup keeps no fields, so every value lives in the layout's views.
     */
    public DialogBindInviteCode(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bind_invite_code_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        EditText mEtInputCode = findViewById(R.id.et_input_code);
        TextView mTvBindInviteCode = findViewById(R.id.tv_bind_invite_code);
        ImageView mImgClose = findViewById(R.id.img_close);

        mImgClose.setOnClickListener(view -> dismiss());

        mTvBindInviteCode.setOnClickListener(view -> {
        });

    }
}
