/*
 * Copies the four views of the withdraw-record layout into the activity's bound fields, and clears
 * them again. bind looks up each id in source through the finder, which reports the quoted field
 * description if the view is missing, and then casts the view to the field's type. unbind sets the
 * same four fields to null, so the activity stops holding the views.
 */
package com.aldanor.catfish.ui.view.withdraw.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class WithdrawRecordActivity$$ViewBinder<T extends com.aldanor.catfish.ui.view.withdraw.view.WithdrawRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup and cast pair must use the same id and description, because the description is
    // how a missing or wrongly typed view is reported.
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.iconBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tvEmpty = null;
  }
}
