/*
 * Binds an ad entity's first material into a list row that shows a prefixed title, an optional
 * subtitle and a cover image sized to half the parent's inner width at a 16:9 ratio. Each bind
 * stores the entity on the holder, reports the show and the exposure, and then offers the ad's own
 * view the chance to register interaction. Only when no ad view exists, or it declines, are click
 * listeners attached, and these jump through Adjump with the entity held by the holder.
 */
package com.aldanor.catfish.ui.view.video.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.R;
import com.yilan.sdk.common.util.FSScreen;
import com.yilan.sdk.ui.ad.Adjump;
import com.yilan.sdk.ui.ad.entity.AdEntity;
import com.yilan.sdk.ui.ad.report.AdReport;
import com.yilan.sdk.uibase.util.ImageLoader;

import java.util.List;

public class RelateAdViewHolder extends ItemViewHolder<AdEntity, RelateAdViewHolder.InnerViewHolder> {
  @Override public void onBindViewHolder(InnerViewHolder adHolder, int position, AdEntity adEntity) {
    if (adEntity == null) return;
    adHolder.adEntity = adEntity;

    List<AdEntity.Material> materials = adEntity.getMaterials();
    // Assumes the entity has at least one material; only the first is shown, and an empty list
    // makes get(0) throw.
    AdEntity.Material material = materials.get(0);

    adHolder.mTvAdTitle.setText(adHolder.itemView.getContext().getString(R.string.yl_ad_s) + material.getTitle());

    if (TextUtils.isEmpty(material.getSubTitle())) {
      adHolder.mTvAdDesc.setVisibility(View.GONE);
    } else {
      adHolder.mTvAdDesc.setVisibility(View.VISIBLE);
      adHolder.mTvAdDesc.setText(material.getSubTitle());
    }

    ImageLoader.loadWithDefault(adHolder.mImAdCover, material.getImg(), R.drawable.yl_ui_bg_video_place_holder);

    // Reporting runs on every bind, so a row that is bound again reports its show and exposure
    // again.
    AdReport.getInstance().reportShow( adEntity, adHolder.itemView );
    adEntity.onExpose(adHolder.itemView);
    if (adEntity.getAdView() != null) {
      // 广告视图自行注册了交互事件时，不再设置点击监听
      boolean registerInteraction = adEntity.getAdView().registerInteraction(
          false, adEntity, (ViewGroup) adHolder.itemView, adHolder.mImAdCover
      );
      // A true result means the ad view handles taps itself, so the row's own listeners are
      // skipped.
      if (registerInteraction) {
        return;
      }
    }
    // Both listeners read holder.adEntity when clicked, so they follow whichever entity was bound
    // last.
    adHolder.itemView.setOnClickListener(new VideoOnClickListener(adHolder));
    adHolder.mImAdCover.setOnClickListener(new VideoOnClickListener(adHolder));
  }

  @Override public InnerViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_media_detail_layout, parent, false);
    InnerViewHolder viewHolder = new InnerViewHolder(view);

    int screenWidth = FSScreen.getScreenWidth(parent.getContext());
    // Example: a 1080-pixel screen with 24 pixels of padding on each side gives (1080 - 48) / 2 =
    // 516 wide.
    int itemWidth = (screenWidth - parent.getPaddingLeft() - parent.getPaddingRight())/2;
    // Multiplying before dividing keeps precision in integer math: 516 * 9 / 16 = 4644 / 16 = 290.
    int itemHeight = itemWidth * 9/16;
    ViewGroup.LayoutParams layout = viewHolder.mImAdCover.getLayoutParams();
    layout.width = itemWidth;
    layout.height = itemHeight;
    viewHolder.mImAdCover.setLayoutParams(layout);

    return viewHolder;
  }


  class VideoOnClickListener implements View.OnClickListener {
    InnerViewHolder holder;

    VideoOnClickListener(InnerViewHolder holder) {
      this.holder = holder;
    }

    private void jumpAd(View view) {
      AdEntity adEntity = holder.adEntity;
      Adjump.jump(view.getContext(), view, adEntity);
    }

    @Override public void onClick(View v) {
      jumpAd(v);
    }
  }

  public class InnerViewHolder extends RecyclerView.ViewHolder {
    public AdEntity adEntity;
    public TextView mTvAdTitle;
    public TextView mTvAdDesc;
    public ImageView mImAdCover;

    public InnerViewHolder(View view) {
      super(view);
      mTvAdTitle = view.findViewById(R.id.tv_cp_name);
      mTvAdDesc = view.findViewById(R.id.tv_media_title);
      mImAdCover = view.findViewById(R.id.iv_media_cover);
    }
  }
}
