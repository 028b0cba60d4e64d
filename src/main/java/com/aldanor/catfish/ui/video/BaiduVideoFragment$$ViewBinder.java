/*
 * Connects the fragment's view fields to the inflated layout and later releases them. `bind` looks
 * up each view by its resource ID in `source` and casts it to the field's declared type. The
 * quoted field name only appears in the error raised when a lookup or cast fails. `unbind` sets
 * the same fields back to null. That is why the fragment's WebView callbacks check those fields
 * for null before touching them.
 */
package com.aldanor.catfish.ui.video;

import android.view.View;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class BaiduVideoFragment$$ViewBinder<T extends com.aldanor.catfish.ui.video.BaiduVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // `findRequiredView` throws instead of returning null when an ID is absent, so the layout must
    // contain every one of these IDs.
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
    view = finder.findRequiredView(source, R.id.circleProgressBar, "field 'circleProgressBar'");
    target.circleProgressBar = finder.castView(view, R.id.circleProgressBar, "field 'circleProgressBar'");
    view = finder.findRequiredView(source, R.id.rel_time_money, "field 'relTimeMoney'");
    target.relTimeMoney = finder.castView(view, R.id.rel_time_money, "field 'relTimeMoney'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.img_video_finish, "field 'imgVideoFinish'");
    target.imgVideoFinish = finder.castView(view, R.id.img_video_finish, "field 'imgVideoFinish'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the views, so later code must not
    // assume they are still set.
    target.mWebView = null;
    target.llRootView = null;
    target.circleProgressBar = null;
    target.relTimeMoney = null;
    target.llShare = null;
    target.imgVideoFinish = null;
    target.llTime = null;
    target.tvMoney = null;
    target.progressBar = null;
  }
}
