/*
 * Centered popup that shows a SignBean's streak count and today's amount, then closes on the close
 * image or on its own after two seconds.
 */
package com.aldanor.catfish.pop;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.SignBean;

public class SignSuccessDialog extends CenterPopupView {

    private SignBean signBean;

    /**
     * This constructor leaves signBean null, and onCreate() reads it without a check.
     */
    public SignSuccessDialog(@NonNull Context context) {
        super(context);
    }

    public SignSuccessDialog(@NonNull Context context, SignBean signBean) {
        super(context);
        this.signBean = signBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_sign_success_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView mTvCount = findViewById(R.id.tv_count);
        TextView mTvTodayMoney = findViewById(R.id.tv_today_money);

        ImageView mIconClose = findViewById(R.id.img_close);

        // The count is placed between a fixed prefix and suffix; todayMoney gets a leading plus
        // sign, e.g. 0.5 becomes "+0.5".
        mTvCount.setText("已连续签到" + signBean.getSignCount() + "天");
        mTvTodayMoney.setText("+" + signBean.getTodayMoney());

        mIconClose.setOnClickListener(view -> dismiss());

        // Calls dismiss() 2000 ms after onCreate(). The runnable is never removed, so it also runs after a
        // close tap. Handler() binds to the calling thread's Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 2000);

    }
}
