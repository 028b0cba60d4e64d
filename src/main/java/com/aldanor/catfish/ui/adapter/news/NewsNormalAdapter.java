/*
 * Text-only news row: title, source and relative time in item_news_list_normal_layout. It accepts
 * beans with styleType 4 unless their type is 8, and, with styleType 0, only types 0, 1, 2 and 6
 * that carry no thumbnails. Every other combination returns false.
 */
package com.aldanor.catfish.ui.adapter.news;

import android.text.TextUtils;
import android.widget.TextView;

import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.NewsBean;
import com.aldanor.catfish.util.TimeUtils;
import com.aldanor.catfish.widget.rvadapter.holder.RViewHolder;
import com.aldanor.catfish.widget.rvadapter.listener.RViewItem;

public class NewsNormalAdapter implements RViewItem<NewsBean> {

    @Override
    public int getItemLayout() {
        return R.layout.item_news_list_normal_layout;
    }

    @Override
    public boolean openClick() {
        return true;
    }

    @Override
    public boolean isItemView(NewsBean bean, int position) {
        // styleType 4 ignores thumbnails, so a bean with three pictures still renders as text.
        // Type 8 is refused, and that type is what the big-picture style accepts.
        if(bean.getStyleType() == 4){
            return bean.getType() != 8;
        }

        // For styleType 0, types 0–2 match only when there are no thumbnails. With 1–2 thumbnails
        // the method falls through to false. Example: type 1 with two thumbnails goes to the
        // one-picture style. Type 6 matches only with an empty or missing list.
        if(bean.getStyleType() == 0){
            if( bean.getType() == 0 || bean.getType() == 1 || bean.getType() == 2){
                if(bean.getThumbnails() == null || bean.getThumbnails().size() == 0){
                    return true;
                }

                if(bean.getThumbnails().size() >= 3){
                    return false;
                }
            }

            if(bean.getType() == 6){
                return bean.getThumbnails() == null || bean.getThumbnails().size() <= 0;
            }
        }
        return false;
    }

    @Override
    public void convert(RViewHolder holder, NewsBean bean, int position) {
        TextView itemTitle = holder.getView(R.id.item_news_title);
        TextView itemFrom = holder.getView(R.id.item_news_from);
        TextView itemTime = holder.getView(R.id.item_news_time);
        long timeD;
        // A null bean leaves all three views untouched.
        if(bean != null){
            // An empty or null title or origin skips setText, so the view keeps its current text
            // instead of being cleared.
            if(!TextUtils.isEmpty(bean.getTitle())){
                itemTitle.setText(bean.getTitle());
            }

            if(!TextUtils.isEmpty(bean.getOrigin())){
                itemFrom.setText(bean.getOrigin());
            }

            // Time is shown only when both stamps are positive. createTime − publishTime goes to
            // formatDuring: 0 becomes 刚刚 (just now) and any other value N becomes N分钟前 (N minutes
            // ago), e.g. 3 gives 3分钟前.
            if(bean.getCreateTime() > 0 && bean.getPublishTime() > 0){
                timeD = TimeUtils.formatDuring(bean.getCreateTime() - bean.getPublishTime());
                if(timeD == 0){
                    itemTime.setText("刚刚");
                }else{
                    itemTime.setText(timeD + "分钟前");
                }
            }
        }
    }
}
