/*
 * Centered popup showing the result of a withdraw call from a BaseResponse. With a response it
 * shows the close icon, fixed button and tip text, the response message and an image chosen by the
 * response code; with none, the layout's own texts stay and the close icon is hidden. tv_sure
 * dismisses in both cases.
 */
package com.aldanor.catfish.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.response.WithdrawSuccesBean;

public class WithdrawResultDialog extends CenterPopupView {

    private BaseResponse<WithdrawSuccesBean> response;

    public WithdrawResultDialog(@NonNull Context context) {
        super(context);
    }

    public WithdrawResultDialog(@NonNull Context context, BaseResponse<WithdrawSuccesBean> response) {
        super(context);
        this.response = response;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_withdraw_back_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ImageView mImgIconResult = findViewById(R.id.img_icon_result);
        ImageView mIconClose = findViewById(R.id.icon_close);
        TextView mTvSure = findViewById(R.id.tv_sure);
        TextView mTvContent = findViewById(R.id.tv_content);
        TextView mTvTips = findViewById(R.id.tv_tips);


        if (response != null) {
            mIconClose.setVisibility(View.VISIBLE);
            mTvSure.setText("知道啦");
            mTvTips.setText("提示");
            mTvContent.setText(response.getMessage());
            // The default image is set first, so any code other than the two checked below keeps
            // it; 5001 and 5002 each swap in a different image.
            mImgIconResult.setImageResource(R.mipmap.withdraw_pop_img_no);
            if (response.getCode() == 5001) {
                mImgIconResult.setImageResource(R.mipmap.withdraw_pop_img);
            } else if (response.getCode() == 5002) {
                mImgIconResult.setImageResource(R.mipmap.withdraw_pop_img2);
            }
        } else {
            mIconClose.setVisibility(View.GONE);
        }


        mTvSure.setOnClickListener(view -> dismiss());

        // Reads back the visibility set above, so the close icon gets a click handler only when a
        // response was given.
        if (mIconClose.getVisibility() == View.VISIBLE) {
            mIconClose.setOnClickListener(view -> dismiss());
        }

    }


}
