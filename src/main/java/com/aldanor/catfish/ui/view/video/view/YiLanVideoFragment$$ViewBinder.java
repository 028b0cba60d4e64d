/*
 * A ButterKnife view binder that finds seven required views on the source by id and casts each
 * into the matching field of the fragment; unbind clears the same seven fields. The id and field
 * pairs must stay in step with the @Bind annotations on the fragment.
 */
package com.aldanor.catfish.ui.view.video.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class YiLanVideoFragment$$ViewBinder<T extends YiLanVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must contain every one of these views.
    view = finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.img_search, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.rel_search, "field 'relSearch'");
    target.relSearch = finder.castView(view, R.id.rel_search, "field 'relSearch'");
    view = finder.findRequiredView(source, R.id.tab_layout_news, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout_news, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.add_channel_iv, "field 'addChannelIv'");
    target.addChannelIv = finder.castView(view, R.id.add_channel_iv, "field 'addChannelIv'");
    view = finder.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.header_layout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.view_pager_news, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager_news, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
  }

  /**
   * Nulling the fields stops the fragment from holding views after they are torn down.
   */
  @Override
  public void unbind(T target) {
    target.imgSearch = null;
    target.relSearch = null;
    target.tabLayout = null;
    target.addChannelIv = null;
    target.headerLayout = null;
    target.viewPager = null;
    target.rootView = null;
  }
}
