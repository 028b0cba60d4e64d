/*
 * RecyclerView holder for a media row. Its constructor looks up seven views by id in the inflated
 * item view: the cover layout, title, cover image, play image, cp name, cp head and player layout.
 * It keeps them in public fields for binders to fill. mMediaInfo starts unset, and
 * MediaDetailViewHolder stores the bound item in it.
 */
package com.aldanor.catfish.ui.view.video.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.R;
import com.yilan.sdk.entity.MediaInfo;

public class InnerViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup mCpLayout;
    public TextView mMediaTitleTv;
    public ImageView mMediaCoverIv;
    public ImageView mPlayIv;
    public TextView mCpNameTv;
    public ImageView mCpHeaderIv;
    public ViewGroup mPlayerLayout;
    public MediaInfo mMediaInfo;

    public InnerViewHolder(View itemView) {
        super(itemView);
        mCpNameTv = itemView.findViewById(R.id.tv_cp_name);
        mMediaTitleTv = itemView.findViewById(R.id.tv_media_title);
        mMediaCoverIv = itemView.findViewById(R.id.iv_media_cover);
        mCpHeaderIv = itemView.findViewById(R.id.iv_cp_head);
        mCpLayout = itemView.findViewById(R.id.layout_cover);
        mPlayIv = itemView.findViewById(R.id.iv_play);
        mPlayerLayout = itemView.findViewById(R.id.layout_player);
    }
}
