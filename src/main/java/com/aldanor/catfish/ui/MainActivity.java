/*
 * Hosts the app's four-tab home screen: a pager of fragments kept in step with a bottom navigation
 * bar, plus the startup and resume network checks that open pop-up dialogs. initView wires up the
 * pager and the bar, requests a version check, shows the red-envelope dialog to logged-out users
 * and follows an optional url extra. While the login flag is set, onResume checks red-envelope
 * status once per activity lifetime, using the static isShow flag, and requests yesterday's
 * income. Each request is an Rx observable that runs on an io thread and delivers results on the
 * main thread, and its subscription is added to mRxManager.
 */
package com.aldanor.catfish.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.Bind;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.king.app.dialog.AppDialog;
import com.king.app.updater.AppUpdater;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.aldanor.catfish.R;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.request.CheckVersionRequest;
import com.aldanor.catfish.bean.response.CheckRedEnvelopesBean;
import com.aldanor.catfish.bean.response.CheckVersionBean;
import com.aldanor.catfish.bean.response.RedEnvelopesBean;
import com.aldanor.catfish.bean.response.YesterdayIncomeBean;
import com.aldanor.catfish.pop.CheckRedEnvelopesDialog;
import com.aldanor.catfish.pop.RedEnvelopesDialog;
import com.aldanor.catfish.pop.YesterDayEarningsDialog;
import com.aldanor.catfish.ui.adapter.MainFragmentAdapter;
import com.aldanor.catfish.ui.view.income.view.IncomeActivity;
import com.aldanor.catfish.ui.view.invite.view.InviteFriendsActivity;
import com.aldanor.catfish.ui.view.login.view.LoginByWechatActivity;
import com.aldanor.catfish.ui.view.withdraw.view.WithdrawRecordActivity;
import com.aldanor.catfish.util.HandleBackUtil;
import com.aldanor.catfish.util.RxBusUtil;
import com.aldanor.catfish.util.SPUtils;
import com.aldanor.catfish.widget.LazyViewPager;
import com.aldanor.catfish.widget.NoScrollViewPager;
import com.aldanor.catfish.widget.appudate.UpdateUtils;

import java.io.File;

import rx.Observable;

@SuppressLint("NewApi")
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener,
        LazyViewPager.OnPageChangeListener {


    @Bind(R.id.vp_home_pager)
    NoScrollViewPager viewPager;
    @Bind(R.id.bv_home_navigation)
    BottomNavigationView bottomNavigationView;
    private MainFragmentAdapter mPagerAdapter;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Static, so every instance shares it; it is cleared after the first successful red-envelope
     * check and set back to true in onDestroy, so the next MainActivity checks again.
     */
    private static boolean isShow = true;

    private int height;
    /**
     * Download path set by createFilePath and read later by the update button's click handler.
     */
    private String saveApkPath;
    private AppUpdater mAppUpdater;

    @Override
    protected int getTitleBarId() {
        return 0;
    }


    /**
     * Looks up the platform's navigation_bar_height dimension by name and converts it to pixels;
     * if the name does not resolve, the id is 0 and getDimensionPixelSize throws
     * Resources.NotFoundException.
     */
    public int getNavigationBarHeight() {
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int result = getResources().getDimensionPixelSize(resourceId);
        Log.v("dbw", "Navi height:" + result);
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mPagerAdapter = new MainFragmentAdapter(this);
        //关闭预加载，默认一次只加载一个Fragment
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOffscreenPageLimit(0);
        // The activity listens for page changes so that onPageSelected can move the bar's
        // highlight to match the page.
        viewPager.setOnPageChangeListener(this);

        //使用图标原本的颜色
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        // The version check runs on every creation. The red-envelope dialog opens here only for
        // logged-out users, whose open button leads to login; logged-in users are checked in
        // onResume instead.
        checkVersion();
        if (!SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
            showRedEnvelopesDialog();
        }
        pushJumpActivity();
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void onBackPressed() {
        // HandleBackUtil gets the first chance at the press, and the double-press rule applies
        // only when it does not consume it. Example: a toast at t=10000 ms sets exitTime; a press
        // at 11500 gives 1500 < 2000 and exits, while a press at 12500 shows the toast again.
        if (!HandleBackUtil.handleBackPress(this)) {
            long t = System.currentTimeMillis();
            if (t - exitTime < 2000) {
                super.onBackPressed();
            } else {
                Toast.makeText(this, R.string.double_click_exit, Toast.LENGTH_SHORT).show();
                exitTime = t;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter and the navigation listener are detached before super so the views no longer
        // hold references to this activity.
        viewPager.setAdapter(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(null);
        isShow = true;
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Maps each tab to a fixed page index from 0 to 3; returning false for any other id leaves
        // that item unselected.
        switch (menuItem.getItemId()) {

            case R.id.menu_news:
                viewPager.setCurrentItem(0);
                return true;
            case R.id.menu_video:
                viewPager.setCurrentItem(1);
                return true;
            case R.id.menu_rich:
                viewPager.setCurrentItem(2);
                return true;
            case R.id.menu_task:
                viewPager.setCurrentItem(3);
                return true;
        }

        return false;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // Does the reverse of onNavigationItemSelected, so a page change made from code also
        // updates the highlighted tab. Each case sets the same white bar background and
        // transparent status bar color, and indices outside 0 to 3 change nothing.
        switch (position) {

            case 0:
                bottomNavigationView.setSelectedItemId(R.id.menu_news);
                bottomNavigationView.setBackgroundColor(getResources().getColor(R.color.white));
                SetStatusBarColor(getResources().getColor(R.color.transparent));
                break;
            case 1:
                bottomNavigationView.setSelectedItemId(R.id.menu_video);
                bottomNavigationView.setBackgroundColor(getResources().getColor(R.color.white));
                SetStatusBarColor(getResources().getColor(R.color.transparent));
                break;
            case 2:
                bottomNavigationView.setSelectedItemId(R.id.menu_rich);
                bottomNavigationView.setBackgroundColor(getResources().getColor(R.color.white));
                SetStatusBarColor(getResources().getColor(R.color.transparent));
                break;
            case 3:
                bottomNavigationView.setSelectedItemId(R.id.menu_task);
                bottomNavigationView.setBackgroundColor(getResources().getColor(R.color.white));
                SetStatusBarColor(getResources().getColor(R.color.transparent));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so while the user is logged in the income request, and its
        // dialog on success, repeat each time the screen comes back to the front.
        if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
            // isShow stays true until a check succeeds, so a failed check is tried again on the
            // next resume.
            if (isShow) {
                checkRedEnvelopesDialog();
            }
            getYesterdayAccountIncome();
            bindGameInfo();
        }
    }

    /**
     * setCurrentItem(0) shows the first page; when that changes the page, onPageSelected selects
     * the news tab.
     */
    public void setNewsPage() {
        bottomNavigationView.setSelectedItemId(0);
        viewPager.setCurrentItem(0);
    }


    private void bindGameInfo() {
    }

    /**
     * 检测版本
     */
    private void checkVersion() {
        CheckVersionRequest request = new CheckVersionRequest();
        Observable<CheckVersionBean> observable = Api.createApi(ApiService.class).checkVersion(request).
                compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        mRxManager.add(observable.subscribe(new RxSubscriber<CheckVersionBean>() {
            @Override
            protected void _onNext(CheckVersionBean data) {
                // Type 0 needs no action, 1 offers an optional update and 2 a forced one; any
                // other value is ignored.
                switch (data.getType()) {
                    case 0:
                        break;
                    case 1:
                        showUpdateDialog(false, data);
                        break;
                    case 2:
                        showUpdateDialog(true, data);
                        break;
                }
            }

            @Override
            protected void _onError(String message) {
                showLongToast(message);
            }
        }));
    }

    /**
     * 检测红包弹框
     */
    private void checkRedEnvelopesDialog() {

        Observable<CheckRedEnvelopesBean> observable = Api.createApi(ApiService.class).checkRedEnvelopes(new BaseRequest())
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        mRxManager.add(observable.subscribe(new RxSubscriber<CheckRedEnvelopesBean>() {
            @Override
            protected void _onNext(CheckRedEnvelopesBean bean) {
                // isUsed 0 means the envelope has not been claimed, so the claim dialog is shown.
                // isShow is cleared either way, so later resumes do not repeat the check.
                if (bean.getIsUsed() == 0) {
                    showRedEnvelopesDialog();
                }
                isShow = false;
            }

            @Override
            protected void _onError(String message) {
                showShortToast(message);
            }
        }));
    }

    /**
     * 红包弹框
     */
    private void showRedEnvelopesDialog() {
        CheckRedEnvelopesDialog envelopesDialog = new CheckRedEnvelopesDialog(mContext);
        BasePopupView basePopupView = new XPopup.Builder(mContext).asCustom(envelopesDialog);
        if (!basePopupView.isShow()) {
            basePopupView.show();
        }
        // The login flag is read when the button is tapped, not when the dialog is built, so a
        // user who has logged in by then claims the envelope directly.
        envelopesDialog.setOpenListener(() -> {
            if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                receiveRedEnvelopes();
            } else {
                startActivity(LoginByWechatActivity.class);
            }
        });

    }

    /**
     * 领取红包
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void receiveRedEnvelopes() {

        Observable<RedEnvelopesBean> observable = Api.createApi(ApiService.class).redEnvelopes(new BaseRequest())
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        mRxManager.add(observable.subscribe(new RxSubscriber<RedEnvelopesBean>() {
            @Override
            protected void _onNext(RedEnvelopesBean bean) {
                // The amount is shown after a ¥ sign; for example, 1.5 becomes ¥1.5.
                RedEnvelopesDialog redEnvelopesDialog = new RedEnvelopesDialog(mContext, "\u00a5" + bean.getRedEnvelopes());
                BasePopupView basePopupView = new XPopup.Builder(mContext).asCustom(redEnvelopesDialog);
                if (!basePopupView.isShow()) {
                    basePopupView.show();
                }
                // Posts true on the RxBus after a successful claim so that subscribers elsewhere
                // can react to it.
                RxBusUtil.getInstance().post(true);
            }

            @Override
            protected void _onError(String message) {

                showShortToast(message);
            }
        }));


    }

    private void createFilePath(String appName) {
        // The path goes into a field because the update button's click handler reads it later.
        saveApkPath = UpdateUtils.getLocalApkDownSavePath(appName);
        File file = new File(saveApkPath);
        if (file.exists()) {

        }

    }

    /**
     * 更新提示弹框
     */
    private void showUpdateDialog(boolean isForceUpdate, final CheckVersionBean checkVersionBean) {
        // Example: version code 12 gives the name DemoApp12, which is used both to compute the
        // save path and as the file name of the download.
        final String appName = "DemoApp" + checkVersionBean.getVersionCode();
        // The static download subfolder on UpdateUtils is set each time the dialog is built,
        // before the save path is computed.
        UpdateUtils.APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_update_layout, null);
        TextView tv_desc = dialogView.findViewById(R.id.tv_desc);
        TextView tv_update = dialogView.findViewById(R.id.tv_update);
        ImageView icon_close = dialogView.findViewById(R.id.icon_close);
        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        createFilePath(appName);
        tv_desc.setText(checkVersionBean.getDescription());
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The updater is built only on tap, so it uses the path that createFilePath
                // already stored; for a forced update, isForceUpdate also turns on re-download.
                mAppUpdater = new AppUpdater.Builder()
                        .setUrl(checkVersionBean.getUrl())
                        .setPath(saveApkPath)
                        .setVersionCode(26)
                        .setFilename(appName)
                        .setReDownload(isForceUpdate)
                        .build(MainActivity.this);
                mAppUpdater.start();
                MainActivity.this.showShortToast("正在下载中，请稍后");
                AppDialog.INSTANCE.dismissDialog();
            }
        });
        // Hiding the close icon removes that way of dismissing a forced-update dialog.
        if (isForceUpdate) {
            icon_close.setVisibility(View.GONE);
        }
        AppDialog.INSTANCE.showDialog(this, dialogView);
    }


    /**
     * 获取昨日收益
     */
    private void getYesterdayAccountIncome() {

        // Unlike the other requests, this one keeps the raw BaseResponse through
        // Api.initObservable and checks the code itself: 0 shows the dialog and any other code
        // only logs. Errors are dropped without a message.
        Observable<BaseResponse<YesterdayIncomeBean>> observable = Api.initObservable(Api.createApi(ApiService.class).getYesterdayAccountIncome(new BaseRequest()));
        mRxManager.add(observable.subscribe(new RxSubscriber<BaseResponse<YesterdayIncomeBean>>() {
            @Override
            protected void _onNext(BaseResponse<YesterdayIncomeBean> response) {
                if (response.getCode() == 0) {

                    showYesterdayIoncomeDialog(response.getData());
                } else {

                    Log.e("datas", "没有收益");
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * 昨日收益弹框
     */
    private void showYesterdayIoncomeDialog(YesterdayIncomeBean data) {

        YesterDayEarningsDialog envelopesDialog = new YesterDayEarningsDialog(mContext, data);
        BasePopupView basePopupView = new XPopup.Builder(mContext).asCustom(envelopesDialog);
        basePopupView.show();

    }

    /**
     * 根据 Intent 中的 url 跳转页面
     */
    private void pushJumpActivity() {
        // The url extra holds a fully qualified activity class name, which is compared with three
        // fixed names; an empty, missing or unmatched value opens nothing.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {

            Intent intent = new Intent();
            if ("com.aldanor.catfish.ui.view.income.view.IncomeActivity".equals(url)) {
                intent.setClass(MainActivity.this, IncomeActivity.class);
                startActivity(intent);
                // overridePendingTransition(0, 0) turns off the transition animation, so the jump
                // looks instant; the other two branches do the same.
                overridePendingTransition(0, 0);
            } else if ("com.aldanor.catfish.ui.view.withdraw.view.WithdrawRecordActivity".equals(url)) {
                intent.setClass(MainActivity.this, WithdrawRecordActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else if ("com.aldanor.catfish.ui.view.invite.view.InviteFriendsActivity".equals(url)) {
                intent.setClass(MainActivity.this, InviteFriendsActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        }
    }

}
