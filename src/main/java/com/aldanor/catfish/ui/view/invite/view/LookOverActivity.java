/*
 * Shows the invite-friends screen. It asks the presenter for the friend summary and friend list,
 * and the presenter calls back into setFriendsDetail to fill three counters and the list adapter.
 * The share button asks the presenter for share data, and setShareInfo then opens a dialog that
 * shares to WeChat or copies the link. A bus subscription made in initView opens a copy-password
 * dialog whenever a FriendsListBean event is posted. That dialog copies a fixed text and launches
 * WeChat, and the subscription is released in onDestroy.
 */
package com.aldanor.catfish.ui.view.invite.view;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.lxj.xpopup.XPopup;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.bean.response.LookOverBean;
import com.aldanor.catfish.pop.CopyPasswordDialog;
import com.aldanor.catfish.pop.ShareDialog;
import com.aldanor.catfish.ui.adapter.invite.LookOverMultiAdapter;
import com.aldanor.catfish.ui.view.invite.contract.LookOverContract;
import com.aldanor.catfish.ui.view.invite.model.LookOverModel;
import com.aldanor.catfish.ui.view.invite.presenter.LookOverPresenter;
import com.aldanor.catfish.util.CommonUseUtils;
import com.aldanor.catfish.util.RxBusUtil;
import com.aldanor.catfish.util.StatusBarUtil;
import com.aldanor.catfish.util.WxShareAndLoginUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * describe 邀请好友
 */
public class LookOverActivity extends BaseActivity<LookOverPresenter, LookOverModel> implements LookOverContract.View {

    @Bind(R.id.icon_back)
    ImageView iconBack;
    @Bind(R.id.tv_friends_count)
    TextView tvFriendsCount;
    @Bind(R.id.tv_total_income)
    TextView tvTotalIncome;
    @Bind(R.id.tv_enroute_income)
    TextView tvEnrouteIncome;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.img_share)
    ImageView imgShare;
    @Bind(R.id.root_view)
    LinearLayout rootView;

    /**
     * Created empty in initView and refilled by each setFriendsDetail call, so setFriendsDetail
     * depends on initView having run first.
     */
    private LookOverMultiAdapter adapter;

    /**
     * 启动微信APP 跳转到微信首页
     */
    private void getWechatApi() {
        try {
            // Builds an explicit launcher intent aimed at WeChat's main activity by package and
            // class name. NEW_TASK starts WeChat in its own task rather than on top of this
            // screen.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when that component cannot be resolved, for example when the app is not
            // installed, so the user gets a toast instead of a crash.
            showShortToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * 复制口令
     */
    private void showCopyDialog() {
        CopyPasswordDialog copyPasswordDialog = new CopyPasswordDialog(mContext);
        new XPopup.Builder(mContext)
                .asCustom(copyPasswordDialog)
                .show();

        // The listener is set after show(), which still works because a click can only reach it in
        // a later main-thread event. On confirm the clipboard gets the text_copy_to_wechat string,
        // then WeChat is opened.
        copyPasswordDialog.setListener(()->{
            CommonUseUtils.copy(mContext,BaseApplication.getAppResources().getString(R.string.text_copy_to_wechat));
            getWechatApi();
        });
    }

    /**
     * 监听复制口令
     */
    public void DialogListener(){
        // The event's contents are ignored; any posted FriendsListBean opens the dialog. Results
        // are observed on the main thread because showCopyDialog builds and shows UI.
        Subscription mSubscription= RxBusUtil.getInstance()
                .tObservable(LookOverBean.FriendsListBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(copyBean->{
                    showCopyDialog();
                });
        // The subscription is stored under this activity as the key, which is what lets
        // unSubscribe(this) in onDestroy find and release it.
        RxBusUtil.getInstance().addSubscription(this, mSubscription);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_over_layout;
    }

    @Override
    public void initView(Bundle state) {
        // Top padding equal to the status bar height keeps the content below the status bar.
        rootView.setPadding(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        // The request starts before the adapter exists, and its result arrives later through
        // setFriendsDetail.
        mPresenter.getInviteFriendsDetail();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LookOverMultiAdapter(null);
        recyclerView.setAdapter(adapter);
        // Back closes the screen. Share does not open a dialog itself; it starts a request that
        // ends in setShareInfo.
        iconBack.setOnClickListener(view -> finish());
        imgShare.setOnClickListener(view -> mPresenter.getShareInfo());
        DialogListener();
    }

    @Override
    protected int getTitleBarId() {
        // Returns 0, which no Android resource id takes, so no title bar view is named for this
        // screen.
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every bus subscription registered under this activity, including the one from
        // DialogListener, so no event can open a dialog after destruction.
        RxBusUtil.getInstance().unSubscribe(this);
    }

    @Override
    public void setFriendsDetail(LookOverBean bean) {
        tvEnrouteIncome.setText(String.valueOf(bean.getEnrouteIncome()));
        tvFriendsCount.setText(String.valueOf(bean.getFriendsCount()));
        tvTotalIncome.setText(String.valueOf(bean.getTotalIncome()));
        // Replaces the list contents with the friends from this response.
        adapter.updateDatas(bean.getFriendsList());
    }

    @Override
    public void setShareInfo(InviteShareBean bean) {
        // Every tap on share that gets a response builds and shows a fresh dialog. The listener
        // captures this response's bean, so each option shares that response's url, title, text
        // and image.
        ShareDialog shareDialog = new ShareDialog(mContext);
        new XPopup.Builder(mContext)
                .asCustom(shareDialog)
                .show();

        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void ShareCircleFriends() {
                // The two share options differ only in the scene constant passed last: moments
                // here, a single friend below.
                WxShareAndLoginUtils.WxUrlShare(mContext, bean.getShareUrl(), bean.getShareTitle(), bean.getShareContent(), bean.getShareImg()
                ,WxShareAndLoginUtils.WECHAT_MOMENT);
            }
            @Override
            public void ShareCopyUrl() {
                // The toast appears only when copy reports success.
                if (CommonUseUtils.copy(LookOverActivity.this, bean.getShareUrl())) {
                    showShortToast("已经复制到粘贴板");
                }
            }
            @Override
            public void ShareFriends() {
                WxShareAndLoginUtils.WxUrlShare(mContext, bean.getShareUrl(), bean.getShareTitle(), bean.getShareContent(), bean.getShareImg(),
                        WxShareAndLoginUtils.WECHAT_FRIEND);
            }
        });
    }

    @Override
    public void requestFail(String message) {
        showShortToast(message);
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }
}
