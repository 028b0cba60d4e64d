/*
 * A recycler adapter for invited-friend progress rows whose only row style is LookOverItem.
 */
package com.aldanor.catfish.ui.adapter.invite;

import com.aldanor.catfish.bean.response.LookOverBean;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class LookOverMultiAdapter extends RViewAdapter<LookOverBean.FriendsListBean>{
    public LookOverMultiAdapter(List<LookOverBean.FriendsListBean> list) {
        super(list);
        addItemStyles(new LookOverItem());
    }
}
