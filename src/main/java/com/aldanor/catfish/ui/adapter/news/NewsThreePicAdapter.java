/*
 * Three-picture news row: title, source, relative time and up to three thumbnails loaded through
 * ImageLoaderUtil into item_three_pic_layout. It accepts styleType 5 beans other than type 8, and
 * styleType 0 beans of types 0–2 or 6 with three or more thumbnails. Three is exactly the count at
 * which the one-picture style stops matching.
 */
package com.aldanor.catfish.ui.adapter.news;

import android.content.Context;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.NewsBean;
import com.aldanor.catfish.util.ImageLoaderUtil;
import com.aldanor.catfish.util.TimeUtils;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

import java.util.ArrayList;
import java.util.List;

public class NewsThreePicAdapter implements RViewItem<NewsBean> {

    private Context mContext;

    public NewsThreePicAdapter(Context context) {
        mContext = context;

    }

    @Override
    public int getItemLayout() {
        return R.layout.item_three_pic_layout;
    }

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public boolean isItemView(NewsBean bean,  int position) {
       // styleType 5 skips every thumbnail check; only type 8 is refused, and that type is what
       // the big-picture style accepts.
       if(bean.getStyleType() == 5){
           return bean.getType() != 8;
       }

        if(bean.getStyleType() == 0) {
            if (bean.getType() == 0 || bean.getType() == 1 || bean.getType() == 2) {
                // Example: type 2 with four thumbnails returns true below. With two it returns
                // false, and the one-picture style accepts it instead.
                if(bean.getThumbnails() == null || bean.getThumbnails().size() == 0){
                    return false;
                }

                return bean.getThumbnails().size() >= 3 ? true : false;
            }

            if (bean.getType() == 6) {

                // && binds tighter than ?:, so a null list makes the condition false before size
                // is read.
                return bean.getThumbnails() != null && bean.getThumbnails().size() >= 3 ? true : false;
            }
        }
        return false;
    }

    @Override
    public void convert(RViewHolder holder, NewsBean bean, int position) {
        TextView tvTitle = holder.getView(R.id.item_news_title);
        TextView tvSource = holder.getView(R.id.item_news_from);
        TextView tvTime = holder.getView(R.id.item_news_time);
        RoundedImageView imgOne = holder.getView(R.id.item_img_one);
        RoundedImageView imgTwo = holder.getView(R.id.item_img_two);
        RoundedImageView imgThree = holder.getView(R.id.item_img_three);
        long timeD;
        // Title and origin are set without the empty checks the text-only style uses.
        tvTitle.setText(bean.getTitle());
        tvSource.setText(bean.getOrigin());
        // The time is written only when both stamps are positive, or the old text stays.
        // formatDuring turns createTime − publishTime into a number: 0 shows 刚刚 (just now), and 20
        // shows 20分钟前 (20 minutes ago).
        if(bean.getCreateTime() > 0 && bean.getPublishTime() > 0){
            timeD = TimeUtils.formatDuring(bean.getCreateTime() - bean.getPublishTime());
            if(timeD == 0){
                tvTime.setText("刚刚");
            }else{
                tvTime.setText(timeD + "分钟前");
            }
        }
        // styleType 5 matches with fewer than three thumbnails or none, so a missing one loads a
        // null url, which also clears the picture of an earlier row. Any entries beyond the third
        // are ignored.
        List<NewsBean.ThumbnailsBean> thumbnails = bean.getThumbnails() != null ? bean.getThumbnails() : new ArrayList<>();
        ImageLoaderUtil.getInstance().glideLoad(mContext,thumbnails.size() > 0 ? thumbnails.get(0).getUrl() : null,imgOne);
        ImageLoaderUtil.getInstance().glideLoad(mContext,thumbnails.size() > 1 ? thumbnails.get(1).getUrl() : null,imgTwo);
        ImageLoaderUtil.getInstance().glideLoad(mContext,thumbnails.size() > 2 ? thumbnails.get(2).getUrl() : null,imgThree);
    }
}
