/*
 * Attaches the eight view fields of a LoginActivity to the views in its layout and clears them
 * again. bind looks each id up in the source through the finder as a required view, then casts it
 * to the field's declared type. The quoted field name goes with each call so that a failed lookup
 * or cast can name the field. unbind sets the same eight fields back to null.
 */
package com.aldanor.catfish.ui.view.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each find result is consumed by the cast on
    // the next line before the next find overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.icon_close, "field 'iconClose'");
    target.iconClose = finder.castView(view, R.id.icon_close, "field 'iconClose'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_pic_sms, "field 'etPicSms'");
    target.etPicSms = finder.castView(view, R.id.et_pic_sms, "field 'etPicSms'");
    view = finder.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'");
    target.etSmsCode = finder.castView(view, R.id.et_sms_code, "field 'etSmsCode'");
    view = finder.findRequiredView(source, R.id.tv_sms, "field 'tvSms'");
    target.tvSms = finder.castView(view, R.id.tv_sms, "field 'tvSms'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.img_pic_code, "field 'imgPicCode'");
    target.imgPicCode = finder.castView(view, R.id.img_pic_code, "field 'imgPicCode'");
    view = finder.findRequiredView(source, R.id.to_login_by_wechat, "field 'toLoginByWechat'");
    target.toLoginByWechat = finder.castView(view, R.id.to_login_by_wechat, "field 'toLoginByWechat'");
  }

  /**
   * Mirrors bind field for field. After this runs, the activity no longer holds references to its
   * views, and using any bound field gives null.
   */
  @Override
  public void unbind(T target) {
    target.iconClose = null;
    target.etUserName = null;
    target.etPicSms = null;
    target.etSmsCode = null;
    target.tvSms = null;
    target.login = null;
    target.imgPicCode = null;
    target.toLoginByWechat = null;
  }
}
