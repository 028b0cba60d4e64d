/*
 * Generated ButterKnife binder for TryPlayFragment: bind looks up the required view with id
 * recycler_view, casts it and stores it in recyclerView, and unbind sets that field back to null.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class TryPlayFragment$$ViewBinder<T extends TryPlayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
