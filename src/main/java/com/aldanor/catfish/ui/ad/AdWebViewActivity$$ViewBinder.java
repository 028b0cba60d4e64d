/*
 * Binds the four views of AdWebViewActivity by resource id and nulls the same four fields on
 * unbind. Each lookup is required, so a layout missing any of these ids fails at bind time, and
 * the quoted field name appears in the error; castView likewise fails if the view's type does not
 * match the field.
 */
package com.aldanor.catfish.ui.ad;

import android.view.View;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class AdWebViewActivity$$ViewBinder<T extends com.aldanor.catfish.ui.ad.AdWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar1, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.iconBack = null;
    target.tvTitle = null;
    target.mWebView = null;
    target.progressBar = null;
  }
}
