/*
 * Binds the back icon and the list view from the layout into an ActivityListActivity's fields, and
 * clears them on unbind. Each lookup uses findRequiredView, so a missing id fails during binding
 * instead of leaving a null field.
 */
package com.aldanor.catfish.ui.view.activitylist.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class ActivityListActivity$$ViewBinder<T extends ActivityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Setting both fields to null drops the activity's references to its views once they are no
   * longer needed.
   */
  @Override public void unbind(T target) {
    target.iconBack = null;
    target.recyclerView = null;
  }
}
