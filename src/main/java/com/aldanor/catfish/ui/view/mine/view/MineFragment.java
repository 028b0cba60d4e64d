/*
 * Drives a page that shows the user's profile, invite code and earnings, an ad banner and three
 * four-column grids of entries, and routes taps to other activities. MinePresenter delivers data
 * through the MineContract.View setters; all but setAdPageInfo also save their bean as JSON in the
 * MineInfo store, and getCache replays those saved beans through the same setters, so the last
 * values appear before any request answers. The "is_login" preference picks, on most paths,
 * between user data and a login prompt, or between the target activity and LoginByWechatActivity.
 * The setters use gson and the adapters that initView creates.
 */
package com.aldanor.catfish.ui.view.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.aldanor.catfish.AppApplication;
import com.aldanor.catfish.R;
import com.aldanor.catfish.SplashActivity;
import com.aldanor.catfish.basecore.base.BaseFragment;
import com.aldanor.catfish.basecore.baseapp.AppManager;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.ActivityCenterBean;
import com.aldanor.catfish.bean.response.AdPageInfoBean;
import com.aldanor.catfish.bean.response.InviteFriendsInfoBean;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.bean.response.UserInfoBean;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.adapter.mine.ActivityCenterMultiAdapter;
import com.aldanor.catfish.ui.adapter.mine.DrawCenterMultiAdapter;
import com.aldanor.catfish.ui.adapter.mine.HelpCenterMultiAdapter;
import com.aldanor.catfish.ui.view.MakeComplaintsActivity;
import com.aldanor.catfish.ui.view.activitylist.view.ActivityListActivity;
import com.aldanor.catfish.ui.view.income.view.IncomeActivity;
import com.aldanor.catfish.ui.view.invite.view.InviteFriendsActivity;
import com.aldanor.catfish.ui.view.login.view.LoginByWechatActivity;
import com.aldanor.catfish.ui.view.mine.contract.MineContract;
import com.aldanor.catfish.ui.view.mine.model.MineModel;
import com.aldanor.catfish.ui.view.mine.presenter.MinePresenter;
import com.aldanor.catfish.ui.view.presoncenter.view.PersonalCenterActivity;
import com.aldanor.catfish.ui.view.setting.view.SettingActivity;
import com.aldanor.catfish.ui.view.task.view.TaskDetailsActivity;
import com.aldanor.catfish.ui.view.withdraw.view.WithdrawNewActivity;
import com.aldanor.catfish.ui.view.withdraw.view.WithdrawRecordActivity;
import com.aldanor.catfish.util.BigDecimalUtils;
import com.aldanor.catfish.util.CommonUseUtils;
import com.aldanor.catfish.util.NoDoubleClickListener;
import com.aldanor.catfish.util.RxBusUtil;
import com.aldanor.catfish.util.SPUtils;
import com.aldanor.catfish.util.StatusBarUtil;
import com.aldanor.catfish.util.ToastUitl;
import com.aldanor.catfish.widget.CircleImageView;
import com.aldanor.catfish.widget.rvadapter.listener.ItemListener;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MineFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View, View.OnClickListener {
    @Bind(R.id.root_view)
    LinearLayout rootView;
    @Bind(R.id.img_user_head)
    CircleImageView imgUserHead;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    /**
     * Shows either the invite code with a copy icon or a login prompt; a tap on it goes to
     * copyInviteCode.
     */
    @Bind(R.id.tv_copy_va_code)
    TextView tvCopyVaCode;
    @Bind(R.id.img_to_right)
    ImageView imgToRight;
    @Bind(R.id.ll_user_info)
    RelativeLayout llUserInfo;
    @Bind(R.id.tv_today_fish_money)
    TextView tvTodayFishMoney;
    @Bind(R.id.ll_today_fish_money)
    LinearLayout llTodayFishMoney;
    @Bind(R.id.tv_today_summary)
    TextView tvTodaySummary;
    @Bind(R.id.ll_today_summary)
    LinearLayout llTodaySummary;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.ll_total_money)
    LinearLayout llTotalMoney;
    @Bind(R.id.tv_balance_money)
    TextView tvBalanceMoney;
    @Bind(R.id.ll_balance_money)
    LinearLayout llBalanceMoney;
    @Bind(R.id.ll_with_draw)
    LinearLayout llWithDraw;
    @Bind(R.id.ll_withdraw_record)
    LinearLayout llWithdrawRecord;
    @Bind(R.id.ll_invite_frends)
    LinearLayout llInviteFrends;
    @Bind(R.id.ll_me_wallet)
    LinearLayout llMeWallet;
    /**
     * Holds the activity center entries; recycler_view_draw and recycler_view_help below hold the
     * draw center and help center lists from the same ActivityCenterBean.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.ll_setting)
    LinearLayout llSetting;
    @Bind(R.id.ll_feed_back)
    LinearLayout llFeedBack;
    @Bind(R.id.ll_logout)
    LinearLayout llLogout;
    @Bind(R.id.img_me_banner)
    RoundedImageView imgMeBanner;
    @Bind(R.id.ll_me_message)
    LinearLayout llMeMessage;
    @Bind(R.id.recycler_view_draw)
    RecyclerView recyclerViewDraw;
    @Bind(R.id.recycler_view_help)
    RecyclerView recyclerViewHelp;
    /**
     * Invite code from the latest setInviteInfo call; it stays null until then, and copyInviteCode
     * treats null or empty as no code.
     */
    private String copyCode;
    private ActivityCenterMultiAdapter adapter;
    /**
     * Serializes beans for the MineInfo store and parses them back in getCache; it is created in
     * initView.
     */
    private Gson gson;
    private DrawCenterMultiAdapter drawCenterMultiAdapter;
    private HelpCenterMultiAdapter helpCenterMultiAdapter;

    //复制邀请码
    private void copyInviteCode() {
        // When logged in, the copy is tried only for a non-empty code, and an empty code and a
        // failed copy both give the same code-missing toast; when logged out, the tap opens the
        // login screen instead.
        if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
            if (!TextUtils.isEmpty(copyCode) && CommonUseUtils.copy(getActivity(), copyCode)) {
                ToastUitl.showShort("已经复制到粘贴板");
            } else {
                ToastUitl.showShort("邀请码不存在");
            }
        } else {
            startActivity(LoginByWechatActivity.class);
        }
    }

    @Override
    protected int getLayoutResource() {
        // Inflates fragment_me_layout, whose ids the view binder resolves.
        return R.layout.fragment_me_layout;
    }


    /**
     * The failure, loading and error callbacks do nothing, so a failed request leaves whatever the
     * cache or an earlier response put on screen.
     */
    @Override
    public void requestFail(String msg) {
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void initPresenter() {
        // Hands this fragment, as the contract's view, and the model to the presenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MainActivity activity = (MainActivity) getActivity();
        // Top padding equal to the status bar height keeps the content from starting under the
        // status bar.
        rootView.setPadding(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        gson = new Gson();

        // Looks up the MineInfo row keyed "minePage"; an empty result, as on first run, inserts
        // that row so the setters' updateValue calls and getCache's queries have a row to work on.
        String minePage = AppApplication.getSdkManager().queryValue("MineInfo", "minePage", "minePage", new String[]{"minePage"});
        if (TextUtils.isEmpty(minePage)) {
            AppApplication.getSdkManager().insertValues("MineInfo", new String[]{"minePage"}, new String[]{"minePage"});
        }


        // Each grid has four columns and starts with no data until setApiActivityCenterList fills
        // it; nested scrolling is turned off so the grid moves with the enclosing page instead of
        // scrolling on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ActivityCenterMultiAdapter(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 4);
        recyclerViewDraw.setLayoutManager(gridLayoutManager2);
        drawCenterMultiAdapter = new DrawCenterMultiAdapter(null);
        recyclerViewDraw.setAdapter(drawCenterMultiAdapter);
        recyclerViewDraw.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 4);
        recyclerViewHelp.setLayoutManager(gridLayoutManager3);
        helpCenterMultiAdapter = new HelpCenterMultiAdapter(null);
        recyclerViewHelp.setAdapter(helpCenterMultiAdapter);
        recyclerViewHelp.setNestedScrollingEnabled(false);


        // Order matters: initListener sets item listeners on the adapters made above, and getCache
        // calls setters that use gson and those adapters, so calling either earlier would hit null
        // fields.
        initListener();
        getCache();
        doSubscribe();
    }

    /**
     * Replays the four cached beans: each non-empty JSON column is parsed into its bean and passed
     * to the matching setter, which draws it and writes the same JSON back. An empty column, as
     * before any response was saved, is skipped. The banner is not cached, so it stays as laid out
     * until setAdPageInfo runs.
     */
    private void getCache() {
        String userInfoJson = AppApplication.getSdkManager().queryValue("MineInfo", "minePage", "userInfoJson", new String[]{"minePage"});
        if (!TextUtils.isEmpty(userInfoJson)) {
            // setUserInfo and setAccountInfo check "is_login" again, so cached data replayed while
            // logged out turns into the login prompt or zeros.
            setUserInfo(gson.fromJson(userInfoJson, UserInfoBean.class));
        }
        String userAccountJson = AppApplication.getSdkManager().queryValue("MineInfo", "minePage", "userAccountJson", new String[]{"minePage"});
        if (!TextUtils.isEmpty(userAccountJson)) {
            setAccountInfo(gson.fromJson(userAccountJson, UserAccountBean.class));
        }
        String inviteCodeJson = AppApplication.getSdkManager().queryValue("MineInfo", "minePage", "inviteCodeJson", new String[]{"minePage"});
        if (!TextUtils.isEmpty(inviteCodeJson)) {
            setInviteInfo(gson.fromJson(inviteCodeJson, InviteFriendsInfoBean.class));
        }
        String activityJson = AppApplication.getSdkManager().queryValue("MineInfo", "minePage", "activityJson", new String[]{"minePage"});
        if (!TextUtils.isEmpty(activityJson)) {
            setApiActivityCenterList(gson.fromJson(activityJson, ActivityCenterBean.class));
        }
    }

    private void goPersonalCenter() {
        if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
            startActivity(PersonalCenterActivity.class);
        } else {
            startActivity(LoginByWechatActivity.class);
        }
    }

    private void initListener() {
        llUserInfo.setOnClickListener(this);
        tvCopyVaCode.setOnClickListener(this);
        imgUserHead.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        imgToRight.setOnClickListener(this);
        llTodayFishMoney.setOnClickListener(this);
        llTodaySummary.setOnClickListener(this);
        llTotalMoney.setOnClickListener(this);
        llBalanceMoney.setOnClickListener(this);
        llWithDraw.setOnClickListener(this);
        llWithdrawRecord.setOnClickListener(this);
        llInviteFrends.setOnClickListener(this);
        llMeWallet.setOnClickListener(this);
        llFeedBack.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        // Logging out ends the session through AppManager, finishes all activities and starts
        // SplashActivity; NEW_TASK with CLEAR_TASK puts it in a fresh task so Back cannot return
        // to the old screens. The help center's logout entry repeats these same steps.
        llLogout.setOnClickListener(view -> {
            AppManager.getAppManager().logout();
            AppManager.getAppManager().finishAllActivity();
            Intent intent = new Intent(getActivity(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        // Activity center taps need a login; two fixed URLs open local activities, and any other
        // URL goes to TaskDetailsActivity with the item's url and its name as the title, for
        // example a web page address. The switch needs a non-null URL, since switching on a null
        // String throws NullPointerException.
        adapter.setItemListener(new ItemListener<ActivityCenterBean.ActivityCenterListBean>() {
            @Override
            public void onItemClick(View view, ActivityCenterBean.ActivityCenterListBean item, int position) {
                if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                    switch (item.getUrl()) {
                        case "yyyd://activity/lottery":
                            //抽奖页面
                            startActivity(ActivityListActivity.class);
                            break;
                        case "yyyd://invite":
                            startActivity(InviteFriendsActivity.class);
                            break;
                        default:
                            Bundle bundle = new Bundle();
                            bundle.putString("url", item.getUrl());
                            bundle.putString("title", item.getName());
                            startActivity(TaskDetailsActivity.class, bundle);
                            break;
                    }
                } else {
                    startActivity(LoginByWechatActivity.class);
                }
            }

            @Override
            public boolean onItemLongClick(View view, ActivityCenterBean.ActivityCenterListBean item, int position) {
                return false;
            }
        });

        // Draw center taps also need a login; the wallet entry opens the same income view as the
        // wallet row (type 1), and an unknown URL does nothing.
        drawCenterMultiAdapter.setItemListener(new ItemListener<ActivityCenterBean.DrawCenterListBean>() {
            @Override
            public void onItemClick(View view, ActivityCenterBean.DrawCenterListBean item, int position) {
                if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                    switch (item.getUrl()) {
                        case "yyyd://goto/invitefriends":
                            //邀请好友界面
                            startActivity(InviteFriendsActivity.class);
                            break;
                        case "yyyd://goto/minewallet":
                            //钱包详情
                            lookIncome(1);
                            break;
                        case "yyyd://goto/withdraw":
                            //提现界面
                            startActivity(WithdrawNewActivity.class);
                            break;
                        case "yyyd://goto/withdrawrecord":
                            //我的-提现记录
                            startActivity(WithdrawRecordActivity.class);
                            break;
                        default:

                            break;
                    }
                } else {
                    startActivity(LoginByWechatActivity.class);
                }
            }

            @Override
            public boolean onItemLongClick(View view, ActivityCenterBean.DrawCenterListBean item, int position) {
                return false;
            }
        });


        // Help center taps run without a login check; the message entry only shows a toast that
        // the feature is not open, and unknown URLs do nothing.
        helpCenterMultiAdapter.setItemListener(new ItemListener<ActivityCenterBean.HelpCenterListBean>() {
            @Override
            public void onItemClick(View view, ActivityCenterBean.HelpCenterListBean item, int position) {
                switch (item.getUrl()) {
                    case "yyyd://goto/message":
                        //我的-消息通知
                        ToastUitl.showShort("此功能暂未开放");
                        break;
                    case "yyyd://goto/feedback":
                        //问题反馈
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "问题反馈");
                        startActivity(MakeComplaintsActivity.class, bundle);
                        break;
                    case "yyyd://goto/setting":
                        //设置
                        startActivity(SettingActivity.class);
                        break;
                    case "yyyd://goto/logout":
                        //退出登录
                        AppManager.getAppManager().logout();
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(getActivity(), SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        break;
                    default:

                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, ActivityCenterBean.HelpCenterListBean item, int position) {
                return false;
            }
        });
    }


    /**
     * Sends the three user requests only when logged in and otherwise shows the login prompt; the
     * activity lists and the ad request passed "4" load either way. Values replayed by getCache
     * stay visible until these answers arrive.
     */
    @Override
    protected void initData() {
        if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
            mPresenter.getUserInfo();
            mPresenter.getWebApprenticeRule();
            mPresenter.getUserAccount();
            imgToRight.setVisibility(View.VISIBLE);
        } else {
            imgUserHead.setImageResource(R.mipmap.me_defaut_head);
            tvUserName.setText("点击登录");
            tvCopyVaCode.setText("立即登录，赚取更多鱼币");
            imgToRight.setVisibility(View.GONE);
        }
        mPresenter.getApiActivityCenterList();
        mPresenter.getAdPageInfo("4");
    }

    /**
     * Listens for Boolean events on RxBus and, whatever the value, repeats the login-dependent
     * part of initData: user requests when logged in, the login prompt otherwise. The activity
     * lists and the banner are not reloaded here. Results are observed on the main thread because
     * the handler changes views, and the subscription is filed under this fragment so
     * onDestroyView can drop it.
     */
    public void doSubscribe() {
        Subscription subscription = RxBusUtil.getInstance().tObservable(Boolean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean s) {
                        if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                            mPresenter.getUserInfo();
                            mPresenter.getWebApprenticeRule();
                            mPresenter.getUserAccount();
                            imgToRight.setVisibility(View.VISIBLE);
                        } else {
                            imgUserHead.setImageResource(R.mipmap.me_defaut_head);
                            tvUserName.setText("点击登录");
                            tvCopyVaCode.setText("立即登录，赚取更多鱼币");
                            imgToRight.setVisibility(View.GONE);
                        }
                    }
                });
        RxBusUtil.getInstance().addSubscription(this, subscription);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This drops the bus subscription so later events do not reach the views once they are
        // destroyed; initView subscribes again when the page is shown anew.
        RxBusUtil.getInstance().unSubscribe(this);
    }


    @Override
    public void setAccountInfo(UserAccountBean info) {
        // Logged in, the four earnings figures are shown, the cash ones through backTwo, and the
        // withdrawable amount is saved as a string under "withdraw_balance"; logged out, zeros are
        // shown with the same formatting.
        if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
            tvTodayFishMoney.setText("" + info.getTodayFishSummary());//今日鱼币收益
            tvTodaySummary.setText(BigDecimalUtils.backTwo(info.getTodaySummary()));//今日现金收益
            tvTotalMoney.setText(BigDecimalUtils.backTwo(info.getTotalIncome()));//累计收益
            tvBalanceMoney.setText(BigDecimalUtils.backTwo(info.getBalance()));//账户余额
            SPUtils.setSharedStringData(BaseApplication.getAppContext(), "withdraw_balance", info.getWithdrawableAmount() + "");

        } else {
            tvTodayFishMoney.setText("0");//今日鱼币收益
            tvTodaySummary.setText(BigDecimalUtils.backTwo(0.0));//今日现金收益
            tvTotalMoney.setText(BigDecimalUtils.backTwo(0.0));//累计收益
            tvBalanceMoney.setText(BigDecimalUtils.backTwo(0.0));//账户余额
        }
        // The bean is cached whatever the login state, so the next getCache replays it and the
        // login check above decides again what is shown.
        AppApplication.getSdkManager().updateValue("MineInfo", "userAccountJson", "minePage", new String[]{gson.toJson(info), "minePage"});
    }

    @Override
    public void setApiActivityCenterList(ActivityCenterBean bean) {
        // One bean fills all three grids, each adapter receiving its own list, and the whole bean
        // is then cached for getCache.
        adapter.updateDatas(bean.getActivityCenterList());
        drawCenterMultiAdapter.updateDatas(bean.getDrawCenterList());
        helpCenterMultiAdapter.updateDatas(bean.getHelpCenterList());
        AppApplication.getSdkManager().updateValue("MineInfo", "activityJson", "minePage", new String[]{gson.toJson(bean), "minePage"});
    }


    @Override
    public void setInviteInfo(InviteFriendsInfoBean info) {
        // copyCode is what copyInviteCode puts on the clipboard; a null code is stored as null and
        // shown as the text "null" after the label.
        copyCode = info.getCode();
        tvCopyVaCode.setText("点击复制邀请码：" + info.getCode());
        // The copy icon goes on the right of the text, and the left, top and bottom drawables are
        // cleared.
        tvCopyVaCode.setCompoundDrawablesWithIntrinsicBounds(null, null, BaseApplication.getAppResources().getDrawable(R.mipmap.me_icon_copy), null);
        AppApplication.getSdkManager().updateValue("MineInfo", "inviteCodeJson", "minePage", new String[]{gson.toJson(info), "minePage"});
    }

    @Override
    public void setAdPageInfo(AdPageInfoBean data) {
        // A null response leaves the banner untouched.
        if (data != null) {
            // Only the first entry of the map list is used; an empty list, like a null entry,
            // leaves the banner as it was (hidden until an image arrives).
            AdPageInfoBean.MapListBean bean = data.getMapList().isEmpty() ? null : data.getMapList().get(0);
            if (bean != null) {
                if (!TextUtils.isEmpty(bean.getImage())) {
                    Glide.with(BaseApplication.getAppContext()).load(bean.getImage()).into(imgMeBanner);
                    imgMeBanner.setVisibility(View.VISIBLE);
                    // Each call sets a fresh listener in place of the previous one; only the
                    // invite URL opens a page (InviteFriendsActivity), and any other URL makes the
                    // tap do nothing.
                    imgMeBanner.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            if ("yyyd://invite".equals(bean.getUrl())) {
                                startActivity(InviteFriendsActivity.class);
                            }
                        }
                    });
                } else {
                    //隐藏
                    imgMeBanner.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setUserInfo(UserInfoBean info) {
        // When logged in, a non-empty avatar is saved to preferences and loaded with Glide, while
        // an empty one shows start_img without clearing the saved avatar; the name is saved and
        // shown either way. Logged out, the same login prompt as in initData appears.
        if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
            if (!TextUtils.isEmpty(info.getAvatar())) {
                SPUtils.setSharedStringData(BaseApplication.getAppContext(), "avatar", info.getAvatar());
                Glide.with(BaseApplication.getAppContext()).load(info.getAvatar()).into(imgUserHead);
            } else {
                //默认头像
                imgUserHead.setImageResource(R.mipmap.start_img);
            }
            SPUtils.setSharedStringData(BaseApplication.getAppContext(), "name", info.getName());
            tvUserName.setText(info.getName());
            imgToRight.setVisibility(View.VISIBLE);
        } else {
            imgUserHead.setImageResource(R.mipmap.me_defaut_head);
            tvUserName.setText("点击登录");
            tvCopyVaCode.setText("立即登录，赚取更多鱼币");
            imgToRight.setVisibility(View.GONE);
        }
        // Cached regardless of login state, as in setAccountInfo.
        AppApplication.getSdkManager().updateValue("MineInfo", "userInfoJson", "minePage", new String[]{gson.toJson(info), "minePage"});
    }

    private void lookIncome(int type) {
        // type is passed to IncomeActivity under "type": 1 comes from the fish money and wallet
        // entries, 2 from the cash figures. Without a login, the user is sent to log in instead.
        if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            startActivity(IncomeActivity.class, bundle);
        } else {
            //登录失效，提示登录
            startActivity(LoginByWechatActivity.class);
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Head, name and arrow only open the login screen when logged out; while logged in those
        // taps do nothing. Invite, withdraw and withdraw record check the login here, the income
        // entries check it through lookIncome, and feedback and settings open with no check.
        switch (v.getId()) {
            case R.id.img_user_head:
            case R.id.tv_user_name:
            case R.id.img_to_right:
                if (!SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                    startActivity(LoginByWechatActivity.class);
                }
                break;
            case R.id.tv_copy_va_code:
                copyInviteCode();
                break;
            case R.id.ll_invite_frends:
                if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                    startActivity(InviteFriendsActivity.class);
                } else {
                    startActivity(LoginByWechatActivity.class);
                }
                break;
            case R.id.ll_today_fish_money:
            case R.id.ll_me_wallet:
                lookIncome(1);
                break;
            case R.id.ll_today_summary:
            case R.id.ll_total_money:
            case R.id.ll_balance_money:
                lookIncome(2);
                break;
            case R.id.ll_with_draw://提现
                if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                    startActivity(WithdrawNewActivity.class);
                } else {
                    startActivity(LoginByWechatActivity.class);
                }
                break;
            case R.id.ll_withdraw_record:
                if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                    startActivity(WithdrawRecordActivity.class);
                } else {
                    startActivity(LoginByWechatActivity.class);
                }
                break;
            case R.id.ll_feed_back:
                // The feedback page gets its title through the bundle, as with the help center's
                // feedback entry.
                Bundle bundle = new Bundle();
                bundle.putString("title", "问题反馈");
                startActivity(MakeComplaintsActivity.class, bundle);
                break;
            case R.id.ll_setting:
                startActivity(SettingActivity.class);

                break;
            default:
                break;
        }

    }
}
