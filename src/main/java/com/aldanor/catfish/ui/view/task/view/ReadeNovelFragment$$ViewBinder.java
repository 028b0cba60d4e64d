/*
 * Binds the fragment's fl_novel frame by id and clears it on unbind; a layout missing that id
 * fails at bind time, and the field name appears in the error.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class ReadeNovelFragment$$ViewBinder<T extends com.aldanor.catfish.ui.view.task.view.ReadeNovelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_novel, "field 'flNovel'");
    target.flNovel = finder.castView(view, R.id.fl_novel, "field 'flNovel'");
  }

  @Override
  public void unbind(T target) {
    target.flNovel = null;
  }
}
