/*
 * Copies the read-task screen's five views into the activity's fields and clears them again. bind
 * looks up each view by resource id in the source and casts it to the field's declared type.
 * unbind sets the same five fields back to null, so the activity must not use them after unbind.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class TaskReadDetailsActivity$$ViewBinder<T extends com.aldanor.catfish.ui.view.task.view.TaskReadDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails here instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_task_desc, "field 'tvTaskDesc'");
    target.tvTaskDesc = finder.castView(view, R.id.tv_task_desc, "field 'tvTaskDesc'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
  }

  @Override
  public void unbind(T target) {
    target.iconBack = null;
    target.tvTitle = null;
    target.tvTaskDesc = null;
    target.mWebView = null;
    target.seekBar = null;
  }
}
