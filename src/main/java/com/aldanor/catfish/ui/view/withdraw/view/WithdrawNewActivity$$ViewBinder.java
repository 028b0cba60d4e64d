/*
 * Binds the eleven views of WithdrawNewActivity by id and nulls the same eleven fields on unbind.
 * Each lookup is required, so a layout missing any of these ids fails at bind time, and the quoted
 * field name appears in the error. castView then casts the view to the field's declared type, so
 * the view with each id must be of that type or binding fails.
 */
package com.aldanor.catfish.ui.view.withdraw.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class WithdrawNewActivity$$ViewBinder<T extends com.aldanor.catfish.ui.view.withdraw.view.WithdrawNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair first finds the view and then casts it into the field; the description string is
    // used only in error messages.
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'");
    target.tvWechat = finder.castView(view, R.id.tv_wechat, "field 'tvWechat'");
    view = finder.findRequiredView(source, R.id.tv_alipay, "field 'tvAlipay'");
    target.tvAlipay = finder.castView(view, R.id.tv_alipay, "field 'tvAlipay'");
    view = finder.findRequiredView(source, R.id.tv_bind_tips, "field 'tvBindTips'");
    target.tvBindTips = finder.castView(view, R.id.tv_bind_tips, "field 'tvBindTips'");
    // Cast to RecyclerView, the declared type of the field, so the view with this id in the layout
    // must be a RecyclerView.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_simple_rule, "field 'tvSimpleRule'");
    target.tvSimpleRule = finder.castView(view, R.id.tv_simple_rule, "field 'tvSimpleRule'");
    view = finder.findRequiredView(source, R.id.tv_complete_rule, "field 'tvCompleteRule'");
    target.tvCompleteRule = finder.castView(view, R.id.tv_complete_rule, "field 'tvCompleteRule'");
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw'");
    target.tvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'");
    view = finder.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone'");
    target.tvBindPhone = finder.castView(view, R.id.tv_bind_phone, "field 'tvBindPhone'");
  }

  @Override
  public void unbind(T target) {
    target.iconBack = null;
    target.tvTitle = null;
    target.tvBalance = null;
    target.tvWechat = null;
    target.tvAlipay = null;
    target.tvBindTips = null;
    target.recyclerView = null;
    target.tvSimpleRule = null;
    target.tvCompleteRule = null;
    target.tvWithdraw = null;
    target.tvBindPhone = null;
  }
}
