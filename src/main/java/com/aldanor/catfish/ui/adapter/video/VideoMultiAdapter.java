/*
 * Wraps the video list in the shared RViewAdapter and registers VideoItem in the constructor as
 * the row style for its entries.
 */
package com.aldanor.catfish.ui.adapter.video;

import com.aldanor.catfish.bean.response.VideoBean;
import com.aldanor.catfish.widget.rvadapter.base.RViewAdapter;

import java.util.List;

public class VideoMultiAdapter extends RViewAdapter<VideoBean.DataBean> {
    public VideoMultiAdapter(List<VideoBean.DataBean> items) {
        super(items);
        addItemStyles(new VideoItem());
    }
}
