/*
 * Binds one invited-friend row. It shows an avatar, nickname, total and arrived amounts, a tip,
 * and a status telling whether today's reward has arrived. A progress bar shows arrived against
 * total. Tapping the prompt button posts the friend's bean on the RxBus. After layout, two
 * one-shot listeners run. The first turns the bar's progress into a pixel offset stored in
 * progress_with. The second reads that field and shifts the small red label so it lines up with
 * where the fill ends.
 */
package com.aldanor.catfish.ui.adapter.invite;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.LookOverBean;
import com.aldanor.catfish.util.RxBusUtil;
import com.aldanor.catfish.widget.CircleImageView;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

public class LookOverItem implements RViewItem<LookOverBean.FriendsListBean> {

    /**
     * Pixel offset where the progress fill ends; the progress-bar layout listener writes it and
     * the label listener reads it. It lives on the item object, which its adapter shares across
     * all rows.
     */
    private float progress_with;
    /**
     * Measured width of the small red label, recorded in its layout listener.
     */
    private float linearLayoutWidth;

    @Override
    public boolean openClick() {
        return false;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_look_over_layout;
    }

    @Override
    public boolean isItemView(LookOverBean.FriendsListBean friendsListBean, int position) {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, LookOverBean.FriendsListBean bean, int position) {
        CircleImageView circleImageView = holder.getView(R.id.img_head);
        TextView tvNickName = holder.getView(R.id.tv_nick_name);
        TextView tvTotalIncome = holder.getView(R.id.tv_total_income);
        TextView tvIsArrived = holder.getView(R.id.tv_is_arrived);
        TextView tips = holder.getView(R.id.tv_tips);
        TextView tvPromptFriends = holder.getView(R.id.tv_prompt_friends);
        TextView tvArrivedMoney = holder.getView(R.id.tv_arrived_money);
        ProgressBar pbView = holder.getView(R.id.pb_view);
        LinearLayout llSmallRed = holder.getView(R.id.ll_small_red);

        // An empty or null avatar URL falls back to the bundled start_img picture instead of
        // loading with Glide.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            Glide.with(BaseApplication.getAppContext()).load(bean.getAvatar()).into(circleImageView);
        } else {
            circleImageView.setImageResource(R.mipmap.start_img);
        }

        // The prompt button is shown only when today's reward has not arrived.
        if (bean.isFinished()) {
            tvIsArrived.setText("今日奖励已到账");
            tvPromptFriends.setVisibility(View.GONE);
        } else {
            tvIsArrived.setText("今日奖励未到账");
            tvPromptFriends.setVisibility(View.VISIBLE);
        }

        // ProgressBar takes integer amounts, so arrived over total is drawn at that granularity.
        // For example, arrived 3 with total 10 fills 30%.
        pbView.setMax(bean.getTotalAmount());
        pbView.setProgress(bean.getArrivedAmount());

        tvArrivedMoney.setText("已到账" + bean.getArrivedAmount() + "元");
        tvNickName.setText(bean.getNickName());
        tvTotalIncome.setText(bean.getTotalAmount() + "元");

        tips.setText(bean.getTips());

        // Posts the whole friend bean on the RxBus; whoever subscribes decides how to notify the
        // friend.
        tvPromptFriends.setOnClickListener(view -> {
            //通知好友去赚钱了，发送信息
            RxBusUtil.getInstance().post(bean);
        });
        //设置进度条长度
        pbView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it measures only once per bind, after the
                // bar has a real width.
                pbView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                float progressbar_with = pbView.getWidth();
                // Pixel position where the fill ends. For example, 30 of 100 on a 600px bar gives
                // 180; a max of 0 gives 0.
                progress_with = pbView.getMax() > 0 ? ((float) pbView.getProgress() / pbView.getMax()) * progressbar_with : 0;
                Log.e("*******", "进度条的长度：" + progressbar_with);
                Log.e("*******", "当前进度条的长度：" + (float) pbView.getProgress() + "/" + (float) pbView.getMax() + "=" + (float) pbView.getProgress() / pbView.getMax());
            }
        });
        //设置图文进度条长度
        llSmallRed.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, like the progress-bar listener, so the label is
                // positioned once per bind.
                llSmallRed.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                linearLayoutWidth = llSmallRed.getWidth();
                Log.e("*******", "图文进度的长度：" + linearLayoutWidth);
                Log.e("*******", "平移的长度：" + (progress_with - linearLayoutWidth));
                // The label shifts only when the fill end is more than twice the label width; the
                // shift then puts its right edge at the fill end. For example, with a 100px label,
                // a fill end of 180 gives 80, which is at most 100, so there is no shift. A fill
                // end of 300 gives 200, so the label moves 200px and ends at 300.
                if (progress_with - linearLayoutWidth <= linearLayoutWidth) {
                    llSmallRed.setTranslationX(0f);
                } else {
                     llSmallRed.setTranslationX(progress_with - linearLayoutWidth);
                }
            }
        });
    }
}
