/*
 * Fills the task center's tab strip, pager and root layout fields from the inflated view and
 * clears them again. bind requires each id to be present and casts the view to the field's type,
 * while unbind nulls all three fields.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class TaskTabLayoutFragment$$ViewBinder<T extends com.aldanor.catfish.ui.view.task.view.TaskTabLayoutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
  }

  @Override
  public void unbind(T target) {
    // After this, the fragment's three view fields stay null until bind runs again.
    target.tabLayout = null;
    target.viewPager = null;
    target.rootView = null;
  }
}
