/*
 * Attaches the four view fields of a LoginByWechatActivity to views in its layout and clears them
 * again. bind finds each id as a required view through the finder and casts it to the field's
 * type, passing the field name for error messages. unbind sets the same four fields back to null.
 */
package com.aldanor.catfish.ui.view.login.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class LoginByWechatActivity$$ViewBinder<T extends LoginByWechatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single reused variable holds each found view only until the cast on the next line.
    View view;
    view = finder.findRequiredView(source, R.id.icon_close, "field 'iconClose'");
    target.iconClose = finder.castView(view, R.id.icon_close, "field 'iconClose'");
    view = finder.findRequiredView(source, R.id.login_by_wechat, "field 'loginByWechat'");
    target.loginByWechat = finder.castView(view, R.id.login_by_wechat, "field 'loginByWechat'");
    view = finder.findRequiredView(source, R.id.to_login_by_phone, "field 'toLoginByPhone'");
    target.toLoginByPhone = finder.castView(view, R.id.to_login_by_phone, "field 'toLoginByPhone'");
    view = finder.findRequiredView(source, R.id.tv_pact, "field 'tvPact'");
    target.tvPact = finder.castView(view, R.id.tv_pact, "field 'tvPact'");
  }

  /**
   * Clears exactly the fields set in bind, so the activity stops referencing its views.
   */
  @Override
  public void unbind(T target) {
    target.iconClose = null;
    target.loginByWechat = null;
    target.toLoginByPhone = null;
    target.tvPact = null;
  }
}
