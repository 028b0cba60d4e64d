/*
 * A recycler adapter for daily invite reward entries whose only row style is InviteFriendsItem.
 */
package com.aldanor.catfish.ui.adapter.invite;

import com.aldanor.catfish.bean.response.InviteFriendsInfoBean;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class InviteFriendsMultiAdapter extends RViewAdapter<InviteFriendsInfoBean.RewardDayBean> {
    public InviteFriendsMultiAdapter(List<InviteFriendsInfoBean.RewardDayBean> list) {
        super(list);
        addItemStyles(new InviteFriendsItem());
    }
}
