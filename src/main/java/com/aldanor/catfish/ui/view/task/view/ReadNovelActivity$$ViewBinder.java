/*
 * Binds the back icon and title text of ReadNovelActivity by id and nulls both on unbind; a layout
 * lacking either id fails at bind time, and the quoted field name appears in the error.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class ReadNovelActivity$$ViewBinder<T extends com.aldanor.catfish.ui.view.task.view.ReadNovelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.iconBack = null;
    target.tvTitle = null;
  }
}
