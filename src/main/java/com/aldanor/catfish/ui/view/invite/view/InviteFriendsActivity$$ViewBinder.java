/*
 * Fills the fifteen view fields of InviteFriendsActivity through ButterKnife and clears them
 * again. bind looks up each id in the source, casts the view to the field's type and stores it on
 * the target. unbind sets the same fields back to null. The ids and field names here must stay in
 * step with the @Bind annotations in the activity.
 */
package com.aldanor.catfish.ui.view.invite.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class InviteFriendsActivity$$ViewBinder<T extends InviteFriendsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from the layout, and the quoted field description
   * identifies the missing view in that failure. castView then assigns the view without an
   * explicit cast, because the field's type drives its generic result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines below looks up one id and stores
    // the view in one field.
    View view;
    view = finder.findRequiredView(source, R.id.img_invite, "field 'imgInvite'");
    target.imgInvite = finder.castView(view, R.id.img_invite, "field 'imgInvite'");
    view = finder.findRequiredView(source, R.id.tv_to_look, "field 'tvToLook'");
    target.tvToLook = finder.castView(view, R.id.tv_to_look, "field 'tvToLook'");
    // The two RecyclerView fields get their layout managers and adapters only later, in the
    // activity's initView.
    view = finder.findRequiredView(source, R.id.recycler_view_reward, "field 'recyclerViewReward'");
    target.recyclerViewReward = finder.castView(view, R.id.recycler_view_reward, "field 'recyclerViewReward'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.recycler_view_rule, "field 'recyclerViewRule'");
    target.recyclerViewRule = finder.castView(view, R.id.recycler_view_rule, "field 'recyclerViewRule'");
    // llHasFriends and llNoFriends are the pair whose visibility setApprenticeRule toggles.
    view = finder.findRequiredView(source, R.id.ll_has_friends, "field 'llHasFriends'");
    target.llHasFriends = finder.castView(view, R.id.ll_has_friends, "field 'llHasFriends'");
    view = finder.findRequiredView(source, R.id.ll_no_friends, "field 'llNoFriends'");
    target.llNoFriends = finder.castView(view, R.id.ll_no_friends, "field 'llNoFriends'");
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode'");
    target.tvInviteCode = finder.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'");
    view = finder.findRequiredView(source, R.id.tv_copy_va_code, "field 'tvCopyVaCode'");
    target.tvCopyVaCode = finder.castView(view, R.id.tv_copy_va_code, "field 'tvCopyVaCode'");
    view = finder.findRequiredView(source, R.id.tv_how_get_money, "field 'tvHowGetMoney'");
    target.tvHowGetMoney = finder.castView(view, R.id.tv_how_get_money, "field 'tvHowGetMoney'");
    view = finder.findRequiredView(source, R.id.tv_show_rule, "field 'tvShowRule'");
    target.tvShowRule = finder.castView(view, R.id.tv_show_rule, "field 'tvShowRule'");
    view = finder.findRequiredView(source, R.id.tv_invite_friends_income, "field 'tvInviteFriendsIncome'");
    target.tvInviteFriendsIncome = finder.castView(view, R.id.tv_invite_friends_income, "field 'tvInviteFriendsIncome'");
    view = finder.findRequiredView(source, R.id.tv_top_rules, "field 'tvTopRules'");
    target.tvTopRules = finder.castView(view, R.id.tv_top_rules, "field 'tvTopRules'");
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'");
  }

  /**
   * Clears every field that bind assigned, so after unbind the activity holds no reference to its
   * views, and any use of those fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.imgInvite = null;
    target.tvToLook = null;
    target.recyclerViewReward = null;
    target.tvTitle = null;
    target.tvTotalMoney = null;
    target.recyclerViewRule = null;
    target.llHasFriends = null;
    target.llNoFriends = null;
    target.tvInviteCode = null;
    target.tvCopyVaCode = null;
    target.tvHowGetMoney = null;
    target.tvShowRule = null;
    target.tvInviteFriendsIncome = null;
    target.tvTopRules = null;
    target.iconBack = null;
  }
}
