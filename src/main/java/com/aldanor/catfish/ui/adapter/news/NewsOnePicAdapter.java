/*
 * Single-picture news row: title, source, relative time and the first thumbnail, loaded through
 * ImageLoaderUtil into item_news_img_url. It accepts styleType 1 beans other than type 8, and
 * styleType 0 beans of types 0–2 or 6 with one or two thumbnails. By thumbnail count, that places
 * it between the text-only style (none) and the three-picture style (three or more).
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

public class NewsOnePicAdapter implements RViewItem<NewsBean> {

    /**
     * Context handed to ImageLoaderUtil on each bind.
     */
    private Context mContext;

    public NewsOnePicAdapter(Context context) {
        mContext = context;

    }

    @Override
    public int getItemLayout() {
        return R.layout.item_one_pic_layout;
    }

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public boolean isItemView(NewsBean bean, int position) {
        // styleType 1 skips every thumbnail check, so such a bean can reach convert with no
        // thumbnails, or with three or more. Only type 8 is refused.
        if(bean.getStyleType() == 1){
            return bean.getType() != 8;
        }

        // For styleType 0, types 0–2 match with 1 or 2 thumbnails. Zero go to the normal style and
        // three or more to the three-picture style, e.g. 2 gives true and 3 gives false. Type 6
        // matches with 1 or 2 thumbnails in the same way.
        if(bean.getStyleType() == 0) {
            if (bean.getType() == 0 || bean.getType() == 1 || bean.getType() == 2) {
                if(bean.getThumbnails() == null || bean.getThumbnails().size() == 0){
                    return false;
                }

                return bean.getThumbnails().size() < 3;
            }

            if (bean.getType() == 6) {
                return bean.getThumbnails() != null && bean.getThumbnails().size() > 0 && bean.getThumbnails().size() < 3;
            }
        }
        return false;
    }

    @Override
    public void convert(RViewHolder holder, NewsBean bean, int position) {

        TextView tvTitle = holder.getView(R.id.item_news_title);
        TextView tvSource = holder.getView(R.id.item_news_from);
        TextView tvTime = holder.getView(R.id.item_news_time);
        RoundedImageView imgUrl = holder.getView(R.id.item_news_img_url);
        long timeD;
        // Title and origin are set without checks; a null value leaves the view empty.
        tvTitle.setText(bean.getTitle());
        tvSource.setText(bean.getOrigin());
        // Both stamps must be positive, or tvTime keeps its earlier text. The difference
        // createTime − publishTime passes through formatDuring: 0 shows 刚刚 (just now), and 7 shows
        // 7分钟前 (7 minutes ago).
        if(bean.getCreateTime() > 0 && bean.getPublishTime() > 0){
            timeD = TimeUtils.formatDuring(bean.getCreateTime() - bean.getPublishTime());
            if(timeD == 0){
                tvTime.setText("刚刚");
            }else{
                tvTime.setText(timeD + "分钟前");
            }
        }
        // Only the first thumbnail is loaded, even when the styleType 1 path brings three or more.
        // With none, the image view keeps what it had.
        if(bean.getThumbnails() != null && bean.getThumbnails().size() > 0){
            ImageLoaderUtil.getInstance().glideLoad(mContext,bean.getThumbnails().get(0).getUrl(),imgUrl);
        }
    }
}
