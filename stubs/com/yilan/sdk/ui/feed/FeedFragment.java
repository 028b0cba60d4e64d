package com.yilan.sdk.ui.feed;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yilan.sdk.entity.Channel;
import com.yilan.sdk.entity.MediaInfo;
import com.yilan.sdk.net.NSubscriber;
import com.yilan.sdk.net.YLServer;
import com.yilan.sdk.ui.configs.FeedConfig;
import com.yilan.sdk.uibase.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Yilan SDK's feed page: lists one channel's media (cover and title, built in
 * code) from the backend stand-in and hands a tapped item to FeedConfig's item-click listener.
 * The stand-in has no player page of its own, so an item nobody handles is not opened.
 */
public class FeedFragment extends Fragment {
    private final List<MediaInfo> mMedias = new ArrayList<>();
    private final FeedAdapter mAdapter = new FeedAdapter();

    public static FeedFragment newInstance(Channel channel) {
        FeedFragment fragment = new FeedFragment();
        Bundle args = new Bundle();
        args.putSerializable("channel", channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(mAdapter);
        Channel channel = (Channel) getArguments().getSerializable("channel");
        YLServer.getMedias(channel.getId(), new NSubscriber<List<MediaInfo>>() {
            @Override
            public void onNext(List<MediaInfo> medias) {
                mMedias.clear();
                mMedias.addAll(medias);
                mAdapter.notifyDataSetChanged();
            }
        });
        return recyclerView;
    }

    private class FeedAdapter extends RecyclerView.Adapter<FeedHolder> {
        @NonNull
        @Override
        public FeedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final FeedHolder holder = new FeedHolder(new LinearLayout(parent.getContext()));
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                FeedConfig.OnClickListener listener = FeedConfig.getInstance().getOnItemClickListener();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onClick(v.getContext(), mMedias.get(position));
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull FeedHolder holder, int position) {
            MediaInfo mediaInfo = mMedias.get(position);
            holder.mTitleTv.setText(mediaInfo.getTitle());
            ImageLoader.loadWithDefault(holder.mCoverIv, mediaInfo.getImage(), 0);
        }

        @Override
        public int getItemCount() {
            return mMedias.size();
        }
    }

    private static class FeedHolder extends RecyclerView.ViewHolder {
        private final ImageView mCoverIv;
        private final TextView mTitleTv;

        FeedHolder(LinearLayout itemView) {
            super(itemView);
            int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, itemView.getResources().getDisplayMetrics());
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setPadding(12 * dp, 12 * dp, 12 * dp, 0);
            mCoverIv = new ImageView(itemView.getContext());
            mCoverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.addView(mCoverIv, ViewGroup.LayoutParams.MATCH_PARENT, 190 * dp);
            mTitleTv = new TextView(itemView.getContext());
            mTitleTv.setTextSize(16);
            mTitleTv.setPadding(0, 6 * dp, 0, 6 * dp);
            itemView.addView(mTitleTv);
        }
    }
}
