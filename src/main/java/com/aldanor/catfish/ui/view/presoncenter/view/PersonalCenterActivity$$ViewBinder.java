/*
 * Connects PersonalCenterActivity's view fields to the views in its layout through ButterKnife's
 * ViewBinder interface. bind looks up each id in source and casts the view to the field's declared
 * type. unbind clears the same six fields so the activity no longer holds its views.
 */
package com.aldanor.catfish.ui.view.presoncenter.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. findRequiredView fails with the quoted field description when the
    // id is absent from source, so a layout lacking any of these six ids cannot bind.
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.img_user_head, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
  }

  @Override public void unbind(T target) {
    target.iconBack = null;
    target.rootView = null;
    target.imgUserHead = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvJob = null;
  }
}
