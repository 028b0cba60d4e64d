/*
 * Binds the seven @Bind-annotated view fields of NewsTablayout, from the search icon and its
 * container to the tab strip, channel button, header, pager and root layout, to views found by id
 * in the inflated layout. For each field the finder looks up a required view in source and casts
 * it to the field's type. The quoted field name labels the failure if the view is absent or has
 * another type. unbind sets the same seven fields back to null.
 */
package com.aldanor.catfish.ui.view.news.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.aldanor.catfish.R;
import com.aldanor.catfish.widget.NoAnimationViewPager;

public class NewsTablayout$$ViewBinder<T extends NewsTablayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_search, "field 'imgSearch'");
    target.imgSearch = (ImageView) finder.castView(view, R.id.img_search, "field 'imgSearch'");
    view = (View) finder.findRequiredView(source, R.id.rel_search, "field 'relSearch'");
    target.relSearch = (RelativeLayout) finder.castView(view, R.id.rel_search, "field 'relSearch'");
    view = (View) finder.findRequiredView(source, R.id.tab_layout_news, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_layout_news, "field 'tabLayout'");
    view = (View) finder.findRequiredView(source, R.id.add_channel_iv, "field 'addChannelIv'");
    target.addChannelIv = (ImageView) finder.castView(view, R.id.add_channel_iv, "field 'addChannelIv'");
    view = (View) finder.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.headerLayout = (LinearLayout) finder.castView(view, R.id.header_layout, "field 'headerLayout'");
    view = (View) finder.findRequiredView(source, R.id.view_pager_news, "field 'viewPager'");
    target.viewPager = (NoAnimationViewPager) finder.castView(view, R.id.view_pager_news, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = (LinearLayout) finder.castView(view, R.id.root_view, "field 'rootView'");
  }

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
