/*
 * Shows the invite-friends screen. On start it requests the rule data, and from the response it
 * fills two lists, the invite code and an income line, and keeps the invite rules for a dialog.
 * Clicks go through one onClick, which copies the code, opens the rules dialog, starts
 * LookOverActivity or requests share info; the share response opens a bottom share sheet.
 * Presenter failures reach requestFail as a toast.
 */
package com.aldanor.catfish.ui.view.invite.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.lxj.xpopup.XPopup;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.InviteFriendsInfoBean;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.pop.ShareDialog;
import com.aldanor.catfish.ui.adapter.invite.InviteFriendAdapter;
import com.aldanor.catfish.ui.adapter.invite.InviteFriendRuleAdapter;
import com.aldanor.catfish.ui.adapter.invite.InviteFriendsMultiAdapter;
import com.aldanor.catfish.ui.view.invite.contract.InviteFriendsContract;
import com.aldanor.catfish.ui.view.invite.model.InviteFriendsModel;
import com.aldanor.catfish.ui.view.invite.presenter.InviteFriendsPresenter;
import com.aldanor.catfish.util.ToastUitl;
import com.aldanor.catfish.util.WxShareAndLoginUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀請好友
 */
public class InviteFriendsActivity extends BaseActivity<InviteFriendsPresenter, InviteFriendsModel> implements InviteFriendsContract.View,View.OnClickListener {


    @Bind(R.id.img_invite)
    ImageView imgInvite;
    @Bind(R.id.tv_to_look)
    TextView tvToLook;
    @Bind(R.id.recycler_view_reward)
    RecyclerView recyclerViewReward;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.recycler_view_rule)
    RecyclerView recyclerViewRule;
    @Bind(R.id.ll_has_friends)
    LinearLayout llHasFriends;
    @Bind(R.id.ll_no_friends)
    LinearLayout llNoFriends;
    @Bind(R.id.tv_invite_code)
    TextView tvInviteCode;
    @Bind(R.id.tv_copy_va_code)
    TextView tvCopyVaCode;
    @Bind(R.id.tv_how_get_money)
    TextView tvHowGetMoney;
    @Bind(R.id.tv_show_rule)
    TextView tvShowRule;
    @Bind(R.id.tv_invite_friends_income)
    TextView tvInviteFriendsIncome;
    @Bind(R.id.tv_top_rules)
    TextView tvTopRules;
    @Bind(R.id.icon_back)
    ImageView iconBack;
    /**
     * Reward list shown in a two-column grid; it is created with no data and filled by
     * setApprenticeRule.
     */
    private  InviteFriendsMultiAdapter rewardAapter;
    private  InviteFriendRuleAdapter ruleAdapter;
    /**
     * Shared between setApprenticeRule, which replaces its contents, and showRulesDialog, which
     * hands it to a new adapter; it stays empty until the rule response arrives.
     */
    private List<String> inviteRules=new ArrayList<>();
    private InviteFriendAdapter adapter;
    private Animation animation;

    @Override
    public void initPresenter() {
        // Hands this activity and mModel to the presenter; its request methods use mView and
        // mModel, so this must happen before any request is made.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends_layout;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The request starts before the adapters exist, and setApprenticeRule uses rewardAapter
        // and ruleAdapter, so the response must not be delivered until the rest of this method has
        // run.
        mPresenter.getWebApprenticeRule();

        GridLayoutManager layoutManager=new GridLayoutManager(this,2);
        recyclerViewReward.setLayoutManager(layoutManager);
        rewardAapter = new InviteFriendsMultiAdapter(null);
        recyclerViewReward.setAdapter(rewardAapter);

        LinearLayoutManager layoutManager2=new LinearLayoutManager(this);
        recyclerViewRule.setLayoutManager(layoutManager2);
        ruleAdapter = new InviteFriendRuleAdapter(mContext);
        recyclerViewRule.setAdapter(ruleAdapter);
        initTextColor();
        initListener();
        animation= AnimationUtils.loadAnimation(this,R.anim.s_animator);
        imgInvite.startAnimation(animation);
    }

    private void initListener() {
        iconBack.setOnClickListener(this);
        tvCopyVaCode.setOnClickListener(this);
        tvShowRule.setOnClickListener(this);
        tvToLook.setOnClickListener(this);
        tvTopRules.setOnClickListener(this);
        imgInvite.setOnClickListener(this);
    }

    private void initTextColor() {
        // setFlags replaces every paint flag with the underline flag alone, which drops
        // anti-aliasing, so the next line turns it back on.
        tvShowRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvShowRule.getPaint().setAntiAlias(true);//抗锯齿
        SpannableStringBuilder builder = new SpannableStringBuilder(tvHowGetMoney.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(BaseApplication.getAppResources().getColor(R.color.text_orange_color));
        // Start 4 and end 6 colour the characters at indices 4 and 5 of the layout text; that text
        // must be at least 6 characters long or setSpan throws IndexOutOfBoundsException.
        builder.setSpan(redSpan, 4,6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHowGetMoney.setText(builder);

    }


    //弹出邀请规则的对话框
    private void showRulesDialog() {
        // Each call builds a new dialog and a new adapter, so the list shows whatever inviteRules
        // holds at that moment. The dialog is shown before its window is changed because
        // AlertDialog installs its own content when shown; calling setContentView afterwards
        // replaces that content with the custom layout.
        AlertDialog dialog = new AlertDialog.Builder(this,R.style.MyDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置动画
        window.setWindowAnimations(R.style.animation_translucent_zoom);
        dialog.setCanceledOnTouchOutside(true);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_invite_friends_layout, null);
        dialogView.setFocusable(true);
        dialogView.setFocusableInTouchMode(true);
        window.setContentView(dialogView);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_view);
        TextView tvKnow = dialogView.findViewById(R.id.tv_know);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter= new InviteFriendAdapter(mContext);
        recyclerView.setAdapter(adapter);
        adapter.updateData(inviteRules);

        tvKnow.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }
    @Override
    public void onClick(View v) {
        // Only the six views registered in initListener reach this switch.
        switch (v.getId()){
            case R.id.tv_copy_va_code:
                copy(tvInviteCode.getText().toString().trim());
                ToastUitl.showShort( "邀请码复制成功");
                break;
            // The top rules link and the underlined rules text open the same dialog.
            case R.id.tv_top_rules:
            case R.id.tv_show_rule:
                showRulesDialog();
                break;
            case R.id.tv_to_look:
                startActivity(LookOverActivity.class);
                break;
            case R.id.img_invite:
                // Only starts the request; the share sheet opens later in setShareInfo, and a
                // failure shows a toast through requestFail instead.
                mPresenter.getShareInfo();
                break;
            case R.id.icon_back:
                finish();
                break;
            default:
                break;


        }
    }

    /**
     * Returns true once the text is set as the primary clip, and false if any step throws.
     */
    private boolean copy(String content){
        try{
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", content);
            clipboard.setPrimaryClip(clipData);
            return true;
        }
        catch (Exception ignored){
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        animation.cancel();
    }

    /**
     * Left empty, so error tips, loading starts and loading ends reported through these callbacks
     * show nothing on this screen.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void requestFail(String msg) {
        // Every presenter error on this screen ends here as a short toast of the message.
        showShortToast(msg);
    }

    /**
     * 现在这个是规则列表
     * @param bean
     */
    @Override
    public void setApprenticeRule(InviteFriendsInfoBean bean) {
        // A count of 0 or less shows llNoFriends and hides llHasFriends; for example, 0 shows the
        // empty state while 3 shows the friends block. The rest of the method fills both adapters,
        // the rules, the code and the income line whatever the count.
        if (bean.getFriendsCount()<=0){
            llHasFriends.setVisibility(View.GONE);
            llNoFriends.setVisibility(View.VISIBLE);
        }else {
            llHasFriends.setVisibility(View.VISIBLE);
            llNoFriends.setVisibility(View.GONE);
        }

        rewardAapter.updateDatas(bean.getRewardDay());
        ruleAdapter.updateData(bean.getApprenticeRules());
        // Clearing first makes a repeated response replace the stored rules instead of appending
        // to them.
        inviteRules.clear();
        inviteRules.addAll(bean.getInviteRules());
        tvInviteCode.setText(bean.getCode());
        // The three figures are joined into one fixed sentence in the order friends count, total
        // income, en-route income; with a count of 3 the sentence begins 已邀请3人.
        tvInviteFriendsIncome.setText("已邀请"+bean.getFriendsCount()+"人，获得累计收益"+bean.getTotalIncome()+"元，在途收益"+bean.getEnrouteIncome()+"元，还不快看看");
    }
    // 展示分享底部弹框的
    @Override
    public void setShareInfo(InviteShareBean bean) {
        // Each share response builds and shows a new sheet, then attaches a listener whose
        // callbacks all read this bean.
        ShareDialog shareDialog = new ShareDialog(mContext);
        new XPopup.Builder(mContext).asCustom(shareDialog).show();
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void ShareCircleFriends() {
                // Both share callbacks pass the same URL, title, content and image; they differ
                // only in the final target constant, WECHAT_MOMENT here and WECHAT_FRIEND below.
                WxShareAndLoginUtils.WxUrlShare(mContext, bean.getShareUrl(), bean.getShareTitle(), bean.getShareContent(), bean.getShareImg(), WxShareAndLoginUtils.WECHAT_MOMENT);
            }

            @Override
            public void ShareCopyUrl() {
                // The toast appears only when copy returns true, so a failed copy gives no
                // feedback.
                boolean result = copy(bean.getShareUrl());
                if (result){
                    showShortToast("已经复制到粘贴板");
                }
            }

            @Override
            public void ShareFriends() {
                WxShareAndLoginUtils.WxUrlShare(mContext, bean.getShareUrl(), bean.getShareTitle(), bean.getShareContent(), bean.getShareImg(), WxShareAndLoginUtils.WECHAT_FRIEND);

            }
        });
    }
}
