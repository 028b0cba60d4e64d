/*
 * Binds the ten views that BaiduVideoActivity marks with @Bind onto its fields, and clears those
 * fields again. Each view is looked up by resource id, cast to the field's declared type and
 * assigned to the target. The quoted field name passed with each lookup is the text ButterKnife
 * puts in its error when a view is missing or has the wrong type. unbind nulls the same fields so
 * they no longer hold the views.
 */
package com.aldanor.catfish.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;
import com.aldanor.catfish.widget.CircleProgressBar;
import com.aldanor.catfish.widget.TouchWebView;

public class BaiduVideoActivity$$ViewBinder<T extends BaiduVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'");
    target.iconBack = (ImageView) finder.castView(view, R.id.icon_back, "field 'iconBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.circleProgressBar, "field 'circleProgressBar'");
    target.circleProgressBar = (CircleProgressBar) finder.castView(view, R.id.circleProgressBar, "field 'circleProgressBar'");
    view = finder.findRequiredView(source, R.id.rel_time_money, "field 'relTimeMoney'");
    target.relTimeMoney = (RelativeLayout) finder.castView(view, R.id.rel_time_money, "field 'relTimeMoney'");
    view = finder.findRequiredView(source, R.id.img_video_finish, "field 'imgVideoFinish'");
    target.imgVideoFinish = (ImageView) finder.castView(view, R.id.img_video_finish, "field 'imgVideoFinish'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = (RelativeLayout) finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = (LinearLayout) finder.castView(view, R.id.ll_share, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = (TouchWebView) finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = (RelativeLayout) finder.castView(view, R.id.root_view, "field 'rootView'");
  }

  @Override
  public void unbind(T target) {
    target.iconBack = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.circleProgressBar = null;
    target.relTimeMoney = null;
    target.imgVideoFinish = null;
    target.llTime = null;
    target.llShare = null;
    target.mWebView = null;
    target.rootView = null;
  }
}
