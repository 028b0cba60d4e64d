/*
 * Binds the six @Bind-annotated view fields of NewsFragment to views found by id in the inflated
 * layout, and clears them again on unbind. Each field goes through the same two steps: the finder
 * looks up a required view by id in source, then casts it to the field's type. The quoted field
 * name labels the error if the view is missing or of another type. unbind nulls the same six
 * fields, so the fragment keeps no view references once its layout is torn down.
 */
package com.aldanor.catfish.ui.view.news.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.news_web_view, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.news_web_view, "field 'mWebView'");
    view = (View) finder.findRequiredView(source, R.id.normal_recycler, "field 'normalRecycler'");
    target.normalRecycler = (RecyclerView) finder.castView(view, R.id.normal_recycler, "field 'normalRecycler'");
    view = (View) finder.findRequiredView(source, R.id.ll_root_view, "field 'llRootView'");
    target.llRootView = (LinearLayout) finder.castView(view, R.id.ll_root_view, "field 'llRootView'");
    view = (View) finder.findRequiredView(source, R.id.fl_three_page, "field 'flThreePage'");
    target.flThreePage = (FrameLayout) finder.castView(view, R.id.fl_three_page, "field 'flThreePage'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mWebView = null;
    target.normalRecycler = null;
    target.llRootView = null;
    target.flThreePage = null;
  }
}
