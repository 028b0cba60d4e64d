/*
 * Centered popup that writes the money string from its constructor into tv_money and tilts the
 * ll_money block by ten degrees counter-clockwise.
 */
package com.aldanor.catfish.pop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.aldanor.catfish.R;

/**
 * Centered popup showing an amount; the close icon and the arrived image both lead to dismiss().
 */
public class RedEnvelopesDialog extends CenterPopupView {

    private String money;

    /**
     * With this constructor money stays null, and tv_money is shown empty.
     */
    public RedEnvelopesDialog(@NonNull Context context) {
        super(context);
    }

    public RedEnvelopesDialog(@NonNull Context context, String money) {
        super(context);
        this.money = money;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_red_envelopes_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        TextView mTvMoney = findViewById(R.id.tv_money);
        TextView mTvTips = findViewById(R.id.tv_tips);

        mTvMoney.setText(money);


        ImageView mIconClose = findViewById(R.id.icon_close);
        ImageView mImgArrived = findViewById(R.id.img_arrived);


        mIconClose.setOnClickListener(view -> dismiss());
        mImgArrived.setOnClickListener(view -> {
            dismiss();
        });

        LinearLayout ll_money = findViewById(R.id.ll_money);
        // setRotation takes degrees; a negative value turns the view counter-clockwise around its
        // pivot, which defaults to the view's centre.
        ll_money.setRotation(-10);

    }
}
