/*
 * Full-screen popup that fills the balance, yesterday's income and a percentage line from a
 * YesterdayIncomeBean, and closes from tv_ok.
 */
package com.aldanor.catfish.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.YesterdayIncomeBean;

public class YesterDayEarningsDialog extends FullScreenPopupView {

    private YesterdayIncomeBean income;

    /**
     * With this constructor income is null, and onCreate() dereferences it.
     */
    public YesterDayEarningsDialog(@NonNull Context context) {
        super(context);
    }

    public YesterDayEarningsDialog(@NonNull Context context, YesterdayIncomeBean income) {
        super(context);
        this.income = income;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_yesterday_earnings_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView mTvIncome = findViewById(R.id.tv_income);
        TextView mTvBalance = findViewById(R.id.tv_balance);
        TextView mTvOk = findViewById(R.id.tv_ok);
        TextView mTvPercentage = findViewById(R.id.tv_percentage);
        TextView mTvMoneyFlag = findViewById(R.id.tv_money_flag);

        // TextUtils.isEmpty is true for null or zero length; in that case all four views keep the
        // layout's defaults, including tv_money_flag's visibility. Otherwise balance and
        // percentage are each wrapped in a fixed prefix and suffix, e.g. a balance of 12.3 sits
        // between the balance label and the unit text.
        if (!TextUtils.isEmpty(income.getYesterdayIncome())) {
            mTvBalance.setText("余额：" + income.getBalance() + "元");
            mTvIncome.setText(income.getYesterdayIncome());
            mTvMoneyFlag.setVisibility(View.VISIBLE);
            mTvPercentage.setText("你的收益超过了" + income.getIncomePercentage() + "的用户");
        }

        mTvOk.setOnClickListener(view -> dismiss());

    }
}
