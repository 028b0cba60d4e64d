/*
 * List adapter for game-center entries that renders every item with one GameCenterItem style,
 * registered in the constructor.
 */
package com.aldanor.catfish.ui.adapter.task;

import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class GameCenterMultiAdapter extends RViewAdapter<ActivityCenterBean.GameCenterListBean> {

    public GameCenterMultiAdapter(List<ActivityCenterBean.GameCenterListBean> data) {
        super(data);
        addItemStyles(new GameCenterItem());
    }
}
