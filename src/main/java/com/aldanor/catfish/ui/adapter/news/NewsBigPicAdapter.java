/*
 * News row for beans of type 8, showing title, source, relative time and one large picture from
 * item_big_pic_layout. isItemView checks only the type, so styleType is ignored, and a type 8 bean
 * with styleType 99 also passes the ad style's check. convert fills the texts, turns the gap
 * between create and publish time into minutes, and loads the first thumbnail with Glide through
 * the constructor's context.
 */
package com.aldanor.catfish.ui.adapter.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.NewsBean;
import com.aldanor.catfish.util.TimeUtils;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

public class NewsBigPicAdapter implements RViewItem<NewsBean> {

    private Context mContext;

    public NewsBigPicAdapter(Context context) {
        mContext = context;

    }

    @Override
    public int getItemLayout() {
        return R.layout.item_big_pic_layout;
    }

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public boolean isItemView(NewsBean bean, int position) {
        return bean.getType() == 8;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(RViewHolder holder, NewsBean bean, int position) {

        TextView tvTitle = holder.getView(R.id.item_news_title);
        RoundedImageView imgBanner = holder.getView(R.id.item_img);
        TextView tvSource = holder.getView(R.id.item_news_from);
        TextView tvTime = holder.getView(R.id.item_news_time);
        long timeD;
        tvTitle.setText(bean.getTitle());
        tvSource.setText(bean.getOrigin());

        // New options are built for each bind. The chained calls change them in place and their
        // return value is ignored, which the CheckResult suppression covers. The picture is loaded
        // with no disk cache and no hardware bitmap.
        RequestOptions options = new RequestOptions();
        options.disallowHardwareConfig().diskCacheStrategy(DiskCacheStrategy.NONE);
        // Time text is written only when both stamps are positive; otherwise tvTime keeps its
        // prior text. createTime − publishTime goes to formatDuring: a result of 0 shows 刚刚 (just
        // now), and 12 shows 12分钟前.
        if(bean.getPublishTime() > 0 && bean.getCreateTime() > 0){
            timeD = TimeUtils.formatDuring(bean.getCreateTime() - bean.getPublishTime());
            if(timeD == 0){
                tvTime.setText("刚刚");
            }else{
                tvTime.setText(timeD + "分钟前");
            }
        }
        // Only the first thumbnail is shown. With a null or empty list, no load happens and
        // imgBanner is left as it is.
        if(bean.getThumbnails() != null && bean.getThumbnails().size() > 0){
            Glide.with(mContext).load(bean.getThumbnails().get(0).getUrl())
                    .apply(options)
                    .into(imgBanner);
        }
    }
}
