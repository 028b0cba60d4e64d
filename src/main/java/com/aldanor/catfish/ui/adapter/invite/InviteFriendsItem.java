/*
 * Binds one daily invite reward row: a title and a money string, both shown exactly as given. Rows
 * are not clickable, and this is the only style its adapter uses.
 */
package com.aldanor.catfish.ui.adapter.invite;

import android.widget.TextView;

import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.InviteFriendsInfoBean;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

public class InviteFriendsItem implements RViewItem<InviteFriendsInfoBean.RewardDayBean> {
    @Override
    public boolean openClick() {
        return false;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_invite_reward_layout;
    }

    @Override
    public boolean isItemView(InviteFriendsInfoBean.RewardDayBean rewardDayBean, int position) {
        return true;
    }

    /**
     * Writes the title and money straight into the two TextViews with no formatting.
     */
    @Override
    public void convert(RViewHolder holder, InviteFriendsInfoBean.RewardDayBean rewardDayBean, int position) {
        TextView tvTitile=holder.getView(R.id.tv_title);
        TextView tvMoney=holder.getView(R.id.tv_money);

        tvTitile.setText(rewardDayBean.getTitle());
        tvMoney.setText(rewardDayBean.getMoney());

    }

}
