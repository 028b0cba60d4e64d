/*
 * Binds SearchBean items into rows of a MultiType list. onCreateViewHolder inflates the row once
 * and the holder looks up its two text views, then onBindViewHolder refills them each time the row
 * is shown. The tag number chooses both the badge background and the badge text.
 */
package com.aldanor.catfish.ui.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.SearchBean;

import me.drakeet.multitype.ItemViewBinder;

public class HotSearchAdapterViewBinder extends ItemViewBinder<SearchBean, HotSearchAdapterViewBinder.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull HotSearchAdapterViewBinder.ViewHolder holder, @NonNull SearchBean searchBean) {
        // Tag numbers 1, 2 and 3 get red, orange and yellow badges. Any other value, including 0
        // or a negative number, gets gray; for example, tag 5 shows a gray badge reading 5.
        if (searchBean.getTagNum() == 1) {
            holder.tv_tag.setBackgroundResource(R.drawable.hot_search_red_tag);
        } else if (searchBean.getTagNum() == 2) {
            holder.tv_tag.setBackgroundResource(R.drawable.hot_search_orange_tag);
        } else if (searchBean.getTagNum() == 3) {
            holder.tv_tag.setBackgroundResource(R.drawable.hot_search_yellow_tag);
        } else {
            holder.tv_tag.setBackgroundResource(R.drawable.hot_search_gray_tag);
        }
        // Concatenating with an empty string turns the int into text, so the CharSequence overload
        // of setText is used rather than setText(int), which expects a resource id.
        holder.tv_tag.setText("" + searchBean.getTagNum());
        holder.tv_text.setText(searchBean.getString());
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_hot_search_layout, parent, false);
        return new ViewHolder(root);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_tag;
        public TextView tv_text;

        ViewHolder(View itemView) {
            super(itemView);
            tv_tag = itemView.findViewById(R.id.tv_num);
            tv_text = itemView.findViewById(R.id.tv_search_tag);
        }
    }
}
