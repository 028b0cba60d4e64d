/*
 * Fills a video list row from a VideoBean.DataBean: the title and origin go straight into text
 * views, the duration string is parsed and passed to TimeUtils.formatTime, and Glide loads the
 * thumbnail URL. Every item is accepted by isItemView, and openClick returns true.
 */
package com.aldanor.catfish.ui.adapter.video;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.VideoBean;
import com.aldanor.catfish.util.TimeUtils;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

/**
 * 视频列表
 */

public class VideoItem implements RViewItem<VideoBean.DataBean> {
    @Override
    public int getItemLayout() {
        return R.layout.item_video_layout;
    }

    @Override
    public boolean isItemView(VideoBean.DataBean item, int position) {
        return true;
    }

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public void convert(RViewHolder holder, VideoBean.DataBean dataBean, int position) {
        ImageView imageView = holder.getView(R.id.img_thumbnail);
        ImageView img_share = holder.getView(R.id.img_share);
        TextView tv_title = holder.getView(R.id.item_video_title);
        TextView tv_time = holder.getView(R.id.tv_video_time);
        TextView iten_video_from = holder.getView(R.id.iten_video_from);
        TextView tv_comment = holder.getView(R.id.tv_comment);

        tv_title.setText(dataBean.getTitle());
        // getVideoDuration must hold a plain integer string, because Long.parseLong throws
        // NumberFormatException on null, empty or non-numeric values and that aborts the bind.
        tv_time.setText(TimeUtils.formatTime(Long.parseLong(dataBean.getVideoDuration())));
        iten_video_from.setText(dataBean.getOrigin());
        // Glide gets the application context, so the load is not tied to an activity or fragment
        // lifecycle.
        Glide.with(BaseApplication.getAppContext()).load(dataBean.getVideoImage()).into(imageView);
    }
}
