/*
 * Binds a MediaInfo to a media detail row: the title, the cover image with a placeholder, and the
 * provider name, which is shown only when the provider has a non-empty id and name. Each created
 * row sizes its cover to half the parent's usable width at a 16:9 ratio.
 */
package com.aldanor.catfish.ui.view.video.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aldanor.catfish.R;
import com.yilan.sdk.common.util.FSScreen;
import com.yilan.sdk.entity.MediaInfo;
import com.yilan.sdk.uibase.util.ImageLoader;

public class MediaDetailViewHolder extends ItemViewHolder<MediaInfo, InnerViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position, @NonNull MediaInfo entity) {
        if (entity != null) {
            holder.mMediaInfo = entity;
            holder.mMediaTitleTv.setText(entity.getTitle());
            ImageLoader.loadWithDefault(holder.mMediaCoverIv, entity.getImage(), R.drawable.yl_ui_bg_video_place_holder);

            // Hidden if the provider is missing or either its id or name is empty; both branches
            // set visibility, so a recycled row never keeps the previous state.
            if (entity.getProvider() == null ||
                    TextUtils.isEmpty(entity.getProvider().getId()) ||
                    TextUtils.isEmpty(entity.getProvider().getName())
            ) {
                holder.mCpNameTv.setVisibility(View.GONE);
            } else {
                holder.mCpNameTv.setVisibility(View.VISIBLE);
                holder.mCpNameTv.setText(entity.getProvider().getName());
            }
        }
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_media_detail_layout, parent, false);
        InnerViewHolder holder = new InnerViewHolder(view);
        // Example: a 1080 px screen with 24 px padding on each side gives (1080 - 48) / 2 = 516
        // wide, and 516 * 9 / 16 = 290 high after integer division.
        int itemWidth = (FSScreen.getScreenWidth(parent.getContext()) - parent.getPaddingLeft() - parent.getPaddingRight()) / 2;
        int itemHeight = itemWidth * 9 / 16;
        ViewGroup.LayoutParams ps = holder.mMediaCoverIv.getLayoutParams();
        ps.width = itemWidth;
        ps.height = itemHeight;
        holder.mMediaCoverIv.setLayoutParams(ps);
        return holder;
    }
}
