/*
 * Bottom sheet that shows a TaskRewardBean: the today map fills a title, tips and a progress bar,
 * the rule map fills a rule title and text, and the close icon dismisses. onCreate() reads the
 * bean passed to the only constructor, so that bean and both of its maps must be non-null before
 * the popup is shown.
 */
package com.aldanor.catfish.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.TaskRewardBean;
import com.aldanor.catfish.widget.BGAProgressBar;

public class ReadTaskDialog extends BottomPopupView {

    private TaskRewardBean rewardBean;


    public ReadTaskDialog(@NonNull Context context, TaskRewardBean rewardBean) {
        super(context);
        this.rewardBean = rewardBean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_read_task_layout;
    }


    @SuppressLint("DefaultLocale")
    @Override
    protected void onCreate() {
        super.onCreate();

        TextView mTvTodayTitle = findViewById(R.id.tv_today_title);
        TextView mTvTodayTips = findViewById(R.id.tv_today_tips);
        TextView mTvRuleTitle = findViewById(R.id.tv_rule_title);
        TextView mTvRule = findViewById(R.id.tv_rule);
        TextView mTvProgress = findViewById(R.id.tv_progress);
        TextView mTvCurrentProgress = findViewById(R.id.tv_current_progress);
        BGAProgressBar mPbView = findViewById(R.id.pb_view);

        ImageView mIconClose = findViewById(R.id.icon_close);
        mIconClose.setOnClickListener(view -> dismiss());

        TaskRewardBean.TodayMapBean todayBean = rewardBean.getTodayMap();
        TaskRewardBean.RuleMapBean ruleMap = rewardBean.getRuleMap();


        mTvTodayTitle.setText(todayBean.getTitle());
        mTvTodayTips.setText(todayBean.getTips());

        mTvRuleTitle.setText(ruleMap.getTitle());
        mTvRule.setText(ruleMap.getRule());

        mPbView.setMax(todayBean.getTotalValue());
        mPbView.setProgress(todayBean.getNowValue());

        // The percentage is read back from the bar, divided in float and truncated by the int
        // cast; for example, 3 done of 8 total gives 0.375 × 100 = 37.5, shown as 37%.
        int progress = (int) ((float) mPbView.getProgress() / mPbView.getMax() * 100);
        // Both text views get the same string; the DefaultLocale suppression covers String.format
        // without a Locale, which formats %d with the device locale's digits.
        mTvProgress.setText(String.format("%d", progress) + "%");
        mTvCurrentProgress.setText(String.format("%d", progress) + "%");
    }
}
