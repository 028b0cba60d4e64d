/*
 * Copies the views of a NewsDetailNoUrlActivity layout into the activity's bound fields, and
 * clears them again. bind looks up each id in the given source through the Finder and casts the
 * result to the field's type. unbind sets the same 19 fields back to null. The fields are assigned
 * directly, so in the activity they must stay non-private and in this package. Every id listed
 * here must exist in the inflated layout.
 */
package com.aldanor.catfish.ui.view.news.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class NewsDetailNoUrlActivity$$ViewBinder<T extends NewsDetailNoUrlActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line resolves one id. findRequiredView fails with the quoted field description when the
   * id is absent, so a layout without one of these views stops binding instead of leaving a null
   * field. castView then converts the View to the declared field type and fails the same way if
   * the type does not match.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The id and description are passed to castView as well, so a cast failure can name both the
    // id and the field.
    target.iconBack = finder.castView((View) finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'"), R.id.icon_back, "field 'iconBack'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.progressBar1 = finder.castView((View) finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar1'"), R.id.progressBar1, "field 'progressBar1'");
    target.circleProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.circleProgressBar, "field 'circleProgressBar'"), R.id.circleProgressBar, "field 'circleProgressBar'");
    target.rlButton = finder.castView((View) finder.findRequiredView(source, R.id.rl_button, "field 'rlButton'"), R.id.rl_button, "field 'rlButton'");
    target.tvCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    target.llRootView = finder.castView((View) finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'"), R.id.ll_root_view, "field 'llRootView'");
    target.llShare = finder.castView((View) finder.findRequiredView(source, R.id.ll_share, "field 'llShare'"), R.id.ll_share, "field 'llShare'");
    target.fullVideo = finder.castView((View) finder.findRequiredView(source, R.id.full_video, "field 'fullVideo'"), R.id.full_video, "field 'fullVideo'");
    target.flWeb = finder.castView((View) finder.findRequiredView(source, R.id.fl_web, "field 'flWeb'"), R.id.fl_web, "field 'flWeb'");
    target.llShowAll = finder.castView((View) finder.findRequiredView(source, R.id.ll_show_all, "field 'llShowAll'"), R.id.ll_show_all, "field 'llShowAll'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'");
    target.llNone = finder.castView((View) finder.findRequiredView(source, R.id.ll_none, "field 'llNone'"), R.id.ll_none, "field 'llNone'");
    target.llTip = finder.castView((View) finder.findRequiredView(source, R.id.ll_tip, "field 'llTip'"), R.id.ll_tip, "field 'llTip'");
    target.iconCenter = finder.castView((View) finder.findRequiredView(source, R.id.icon_center, "field 'iconCenter'"), R.id.icon_center, "field 'iconCenter'");
    target.iconDouble = finder.castView((View) finder.findRequiredView(source, R.id.icon_double, "field 'iconDouble'"), R.id.icon_double, "field 'iconDouble'");
    target.adviewContainer = finder.castView((View) finder.findRequiredView(source, R.id.adview_container, "field 'adviewContainer'"), R.id.adview_container, "field 'adviewContainer'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
  }

  /**
   * Clears exactly the fields that bind sets, so the activity keeps no view references after
   * unbinding. Any later use of these fields in the activity must check for null.
   */
  @Override
  public void unbind(T target) {
    target.iconBack = null;
    target.tvTitle = null;
    target.progressBar1 = null;
    target.circleProgressBar = null;
    target.rlButton = null;
    target.tvCount = null;
    target.llRootView = null;
    target.llShare = null;
    target.fullVideo = null;
    target.flWeb = null;
    target.llShowAll = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.llNone = null;
    target.llTip = null;
    target.iconCenter = null;
    target.iconDouble = null;
    target.adviewContainer = null;
    target.progressBar = null;
  }
}
