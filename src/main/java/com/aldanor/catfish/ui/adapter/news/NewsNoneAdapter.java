/*
 * Plain RecyclerView adapter, not built on RViewAdapter. It reports a fixed 15 rows of
 * item_none_news_layout and binds no data, so every row looks the same.
 */
package com.aldanor.catfish.ui.adapter.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.R;

public class NewsNoneAdapter extends RecyclerView.Adapter<NewsNoneAdapter.ViewHolder> {

    private Context mContext;

    public NewsNoneAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated against parent for its layout params but not attached, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_none_news_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data.
        return 15;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
