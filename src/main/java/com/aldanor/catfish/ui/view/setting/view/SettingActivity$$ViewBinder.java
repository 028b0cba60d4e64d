/*
 * Connects SettingActivity's sixteen view fields to views in the source layout through
 * ButterKnife's ViewBinder interface. bind resolves each id and casts it to the declared field
 * type. unbind sets the same sixteen fields back to null so the activity drops its view
 * references. A field added to one method needs matching lines in the other.
 */
package com.aldanor.catfish.ui.view.setting.view;

import android.view.View;

import butterknife.ButterKnife;

import com.aldanor.catfish.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so any of these ids missing from the layout stops binding with an
    // error naming the quoted field.
    view = finder.findRequiredView(source, R.id.icon_bottom, "field 'iconBottom'");
    target.iconBottom = finder.castView(view, R.id.icon_bottom, "field 'iconBottom'");
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.img_user_head, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.img_edit, "field 'imgEdit'");
    target.imgEdit = finder.castView(view, R.id.img_edit, "field 'imgEdit'");
    view = finder.findRequiredView(source, R.id.img_friends, "field 'imgFriends'");
    target.imgFriends = finder.castView(view, R.id.img_friends, "field 'imgFriends'");
    // The rel_ rows bound here are the click targets that SettingActivity registers in
    // initListener, and onClick switches on their ids.
    view = finder.findRequiredView(source, R.id.rel_recommend_friend, "field 'relRecommendFriend'");
    target.relRecommendFriend = finder.castView(view, R.id.rel_recommend_friend, "field 'relRecommendFriend'");
    view = finder.findRequiredView(source, R.id.img_help, "field 'imgHelp'");
    target.imgHelp = finder.castView(view, R.id.img_help, "field 'imgHelp'");
    view = finder.findRequiredView(source, R.id.rel_help, "field 'relHelp'");
    target.relHelp = finder.castView(view, R.id.rel_help, "field 'relHelp'");
    view = finder.findRequiredView(source, R.id.img_guide, "field 'imgGuide'");
    target.imgGuide = finder.castView(view, R.id.img_guide, "field 'imgGuide'");
    view = finder.findRequiredView(source, R.id.rel_guide, "field 'relGuide'");
    target.relGuide = finder.castView(view, R.id.rel_guide, "field 'relGuide'");
    view = finder.findRequiredView(source, R.id.img_about_us, "field 'imgAboutUs'");
    target.imgAboutUs = finder.castView(view, R.id.img_about_us, "field 'imgAboutUs'");
    view = finder.findRequiredView(source, R.id.rel_about_us, "field 'relAboutUs'");
    target.relAboutUs = finder.castView(view, R.id.rel_about_us, "field 'relAboutUs'");
    // tvHelp and tvGuide supply the title text passed to the help and guide screens, so they must
    // resolve to TextView instances.
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tvHelp'");
    target.tvHelp = finder.castView(view, R.id.tv_help, "field 'tvHelp'");
    view = finder.findRequiredView(source, R.id.tv_guide, "field 'tvGuide'");
    target.tvGuide = finder.castView(view, R.id.tv_guide, "field 'tvGuide'");
    view = finder.findRequiredView(source, R.id.icon_back, "field 'iconBack'");
    target.iconBack = finder.castView(view, R.id.icon_back, "field 'iconBack'");
    // castView casts to the field's type, here SwitchView; a different view class at switch_button
    // makes binding fail rather than leaving a wrong-typed field.
    view = finder.findRequiredView(source, R.id.switch_button, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switch_button, "field 'switchButton'");
  }

  /**
   * Nulls the same sixteen fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.iconBottom = null;
    target.imgUserHead = null;
    target.tvUserName = null;
    target.imgEdit = null;
    target.imgFriends = null;
    target.relRecommendFriend = null;
    target.imgHelp = null;
    target.relHelp = null;
    target.imgGuide = null;
    target.relGuide = null;
    target.imgAboutUs = null;
    target.relAboutUs = null;
    target.tvHelp = null;
    target.tvGuide = null;
    target.iconBack = null;
    target.switchButton = null;
  }
}
