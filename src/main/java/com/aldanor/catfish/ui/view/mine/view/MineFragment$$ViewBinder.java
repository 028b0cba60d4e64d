/*
 * Ties each view field of MineFragment to its view in the fragment's layout, and later releases
 * those fields. bind looks up every view by resource id through the ButterKnife Finder, casts it
 * to the type the field declares and assigns it to the target; unbind sets the same fields back to
 * null. Both methods cover the same twenty-six fields, so a field added to one must be added to
 * the other. MineFragment reads these fields from initView on, so bind has to have run before
 * then.
 */
package com.aldanor.catfish.ui.view.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.aldanor.catfish.R;
import com.aldanor.catfish.widget.CircleImageView;

/**
 * The type parameter lets one binder serve MineFragment or any subclass of it, since each field is
 * assigned through the target reference.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched as required, so a layout without one of these ids makes ButterKnife
     * throw rather than leave the field null, and the quoted field name is carried into that error
     * message. castView also reports the field when the view found is not of the declared type,
     * for example if root_view were a FrameLayout instead of a LinearLayout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only holds the view between the find and the
        // cast.
        View view;
        // rootView is the LinearLayout that MineFragment.initView pads at the top by the status
        // bar height.
        view = (View) finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.rootView = (LinearLayout) finder.castView(view, R.id.root_view, "field 'rootView'");
        view = (View) finder.findRequiredView(source, R.id.img_user_head, "field 'imgUserHead'");
        target.imgUserHead = (CircleImageView) finder.castView(view, R.id.img_user_head, "field 'imgUserHead'");
        view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
        view = (View) finder.findRequiredView(source, R.id.tv_copy_va_code, "field 'tvCopyVaCode'");
        target.tvCopyVaCode = (TextView) finder.castView(view, R.id.tv_copy_va_code, "field 'tvCopyVaCode'");
        view = (View) finder.findRequiredView(source, R.id.img_to_right, "field 'imgToRight'");
        target.imgToRight = (ImageView) finder.castView(view, R.id.img_to_right, "field 'imgToRight'");
        // The id starts with ll_ but the field is a RelativeLayout; the cast follows the field's
        // declared type, not the id's prefix.
        view = (View) finder.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo'");
        target.llUserInfo = (RelativeLayout) finder.castView(view, R.id.ll_user_info, "field 'llUserInfo'");
        view = (View) finder.findRequiredView(source, R.id.tv_today_fish_money, "field 'tvTodayFishMoney'");
        target.tvTodayFishMoney = (TextView) finder.castView(view, R.id.tv_today_fish_money, "field 'tvTodayFishMoney'");
        view = (View) finder.findRequiredView(source, R.id.ll_today_fish_money, "field 'llTodayFishMoney'");
        target.llTodayFishMoney = (LinearLayout) finder.castView(view, R.id.ll_today_fish_money, "field 'llTodayFishMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_today_summary, "field 'tvTodaySummary'");
        target.tvTodaySummary = (TextView) finder.castView(view, R.id.tv_today_summary, "field 'tvTodaySummary'");
        view = (View) finder.findRequiredView(source, R.id.ll_today_summary, "field 'llTodaySummary'");
        target.llTodaySummary = (LinearLayout) finder.castView(view, R.id.ll_today_summary, "field 'llTodaySummary'");
        view = (View) finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
        target.tvTotalMoney = (TextView) finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
        view = (View) finder.findRequiredView(source, R.id.ll_total_money, "field 'llTotalMoney'");
        target.llTotalMoney = (LinearLayout) finder.castView(view, R.id.ll_total_money, "field 'llTotalMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_balance_money, "field 'tvBalanceMoney'");
        target.tvBalanceMoney = (TextView) finder.castView(view, R.id.tv_balance_money, "field 'tvBalanceMoney'");
        view = (View) finder.findRequiredView(source, R.id.ll_balance_money, "field 'llBalanceMoney'");
        target.llBalanceMoney = (LinearLayout) finder.castView(view, R.id.ll_balance_money, "field 'llBalanceMoney'");
        view = (View) finder.findRequiredView(source, R.id.ll_with_draw, "field 'llWithDraw'");
        target.llWithDraw = (LinearLayout) finder.castView(view, R.id.ll_with_draw, "field 'llWithDraw'");
        view = (View) finder.findRequiredView(source, R.id.ll_withdraw_record, "field 'llWithdrawRecord'");
        target.llWithdrawRecord = (LinearLayout) finder.castView(view, R.id.ll_withdraw_record, "field 'llWithdrawRecord'");
        view = (View) finder.findRequiredView(source, R.id.ll_invite_frends, "field 'llInviteFrends'");
        target.llInviteFrends = (LinearLayout) finder.castView(view, R.id.ll_invite_frends, "field 'llInviteFrends'");
        view = (View) finder.findRequiredView(source, R.id.ll_me_wallet, "field 'llMeWallet'");
        target.llMeWallet = (LinearLayout) finder.castView(view, R.id.ll_me_wallet, "field 'llMeWallet'");
        // This RecyclerView, and those at recycler_view_draw and recycler_view_help below, each
        // receive a four-column grid and their own adapter in initView.
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.ll_setting, "field 'llSetting'");
        target.llSetting = (LinearLayout) finder.castView(view, R.id.ll_setting, "field 'llSetting'");
        view = (View) finder.findRequiredView(source, R.id.ll_feed_back, "field 'llFeedBack'");
        target.llFeedBack = (LinearLayout) finder.castView(view, R.id.ll_feed_back, "field 'llFeedBack'");
        view = (View) finder.findRequiredView(source, R.id.ll_logout, "field 'llLogout'");
        target.llLogout = (LinearLayout) finder.castView(view, R.id.ll_logout, "field 'llLogout'");
        // The banner is a RoundedImageView that setAdPageInfo fills, hides and makes clickable.
        view = (View) finder.findRequiredView(source, R.id.img_me_banner, "field 'imgMeBanner'");
        target.imgMeBanner = (RoundedImageView) finder.castView(view, R.id.img_me_banner, "field 'imgMeBanner'");
        view = (View) finder.findRequiredView(source, R.id.ll_me_message, "field 'llMeMessage'");
        target.llMeMessage = (LinearLayout) finder.castView(view, R.id.ll_me_message, "field 'llMeMessage'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view_draw, "field 'recyclerViewDraw'");
        target.recyclerViewDraw = (RecyclerView) finder.castView(view, R.id.recycler_view_draw, "field 'recyclerViewDraw'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view_help, "field 'recyclerViewHelp'");
        target.recyclerViewHelp = (RecyclerView) finder.castView(view, R.id.recycler_view_help, "field 'recyclerViewHelp'");
    }

    /**
     * Clears every field that bind assigned, in the same order, so the fragment holds no
     * references to views of a layout that is gone; any use of these fields after this call and
     * before the next bind meets null.
     */
    @Override
    public void unbind(T target) {
        target.rootView = null;
        target.imgUserHead = null;
        target.tvUserName = null;
        target.tvCopyVaCode = null;
        target.imgToRight = null;
        target.llUserInfo = null;
        target.tvTodayFishMoney = null;
        target.llTodayFishMoney = null;
        target.tvTodaySummary = null;
        target.llTodaySummary = null;
        target.tvTotalMoney = null;
        target.llTotalMoney = null;
        target.tvBalanceMoney = null;
        target.llBalanceMoney = null;
        target.llWithDraw = null;
        target.llWithdrawRecord = null;
        target.llInviteFrends = null;
        target.llMeWallet = null;
        target.recyclerView = null;
        target.llSetting = null;
        target.llFeedBack = null;
        target.llLogout = null;
        target.imgMeBanner = null;
        target.llMeMessage = null;
        target.recyclerViewDraw = null;
        target.recyclerViewHelp = null;
    }
}
