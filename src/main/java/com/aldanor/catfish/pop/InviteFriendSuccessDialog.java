/*
 * Centered popup that shows the reward part of a BindInviteCodeSuccessBean: the text of getTips()
 * before the first 鱼币 goes into tv_fish_money, and getBtnDesc() labels tv_sure. Both tv_sure and
 * the close icon dismiss the popup.
 */
package com.aldanor.catfish.pop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.BindInviteCodeSuccessBean;

/**
 * Use the two-argument constructor: bean is dereferenced in onCreate() before any null check.
 */
public class InviteFriendSuccessDialog extends CenterPopupView {

    private BindInviteCodeSuccessBean bean;

    public InviteFriendSuccessDialog(@NonNull Context context) {
        super(context);
    }

    public InviteFriendSuccessDialog(@NonNull Context context, BindInviteCodeSuccessBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_invite_friend_success_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView mTvFishMoney = findViewById(R.id.tv_fish_money);
        TextView mTvSure = findViewById(R.id.tv_sure);
        ImageView mIconClose = findViewById(R.id.icon_close);

        mIconClose.setOnClickListener(view -> dismiss());

        // split takes a regex, but this token has no special characters, so it splits on the
        // literal text; for example, tips "50鱼币 reward" gives "50", and tips without the token are
        // shown whole.
        mTvFishMoney.setText(bean.getTips().split("鱼币")[0]);
        mTvSure.setText(bean.getBtnDesc());
        mTvSure.setOnClickListener(view -> {
            if (bean != null) {
                dismiss();
            }
        });

    }


}
