/*
 * Robolectric tests of the Mine page, reached by starting the app and selecting the task menu item
 * in the main screen. open finds the MineFragment's view among the main screen's fragments and
 * waits until the help grid has four rows. It then clears started activities so each later
 * started() call sees only what the next tap launched. Tests cover cached data surviving rejected
 * requests, and refresh on a login event posted on the RxBus, even after the page's view was
 * destroyed. They also cover copying the invite code, money figures, grids and fixed rows with
 * their login gate, logout, and the banner.
 */
package com.aldanor.catfish.ui.view.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.SplashActivity;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.bean.response.AdPageInfoBean;
import com.aldanor.catfish.bean.response.LoginResult;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.view.AccountTestSupport;
import com.aldanor.catfish.ui.view.MakeComplaintsActivity;
import com.aldanor.catfish.ui.view.activitylist.view.ActivityListActivity;
import com.aldanor.catfish.ui.view.income.view.IncomeActivity;
import com.aldanor.catfish.ui.view.invite.view.InviteFriendsActivity;
import com.aldanor.catfish.ui.view.login.view.LoginByWechatActivity;
import com.aldanor.catfish.ui.view.mine.view.MineFragment;
import com.aldanor.catfish.ui.view.setting.view.SettingActivity;
import com.aldanor.catfish.ui.view.withdraw.view.WithdrawNewActivity;
import com.aldanor.catfish.ui.view.withdraw.view.WithdrawRecordActivity;
import com.aldanor.catfish.util.RxBusUtil;
import com.aldanor.catfish.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * “我的”页（MF1–MF10）：从启动页打开应用，跟到主页，选中“我的”。
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * Root view of the current MineFragment. It is reassigned whenever the fragment's view can
     * have been recreated.
     */
    private View page;

    /**
     * Each call reassigns main and page, so a second call reads a freshly opened page with
     * whatever session is stored at that moment.
     */
    private void open() throws Exception {
        main = AppTestSupport.openMain(R.id.menu_task);
        AccountTestSupport.settle(() -> (page = mineView()) != null
                && ((RecyclerView) page.findViewById(R.id.recycler_view_help)).getChildCount() == 4);
        // Drops activities launched while opening, so started() and assertNull only see launches
        // caused by the test's own taps.
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * Returns null when no MineFragment is attached or its view has been destroyed; the tab-switch
     * test waits for exactly that.
     */
    private View mineView() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        page.findViewById(id).performClick();
    }

    /**
     * Delegates to AccountTestSupport.tapRow with the list view and the row's visible name.
     */
    private void tapRow(int listId, String name) {
        AccountTestSupport.tapRow(page.findViewById(listId), name);
    }

    /**
     * Pops the next started activity and asserts its class. A null intent fails with an exception,
     * so tests expecting no launch use assertNull instead.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void cachedPageStaysWhenTheServerRefuses() throws Exception {
        LoginResult me = AppTestSupport.login(app, "13910010001");
        // Calling the red-envelope endpoint first gives the account a balance, which the page is
        // then expected to show as 0.88.
        Api.createApi(ApiService.class).redEnvelopes(new BaseRequest()).toBlocking().first();
        open();
        AccountTestSupport.settle(() -> text(R.id.tv_copy_va_code).startsWith("点击复制邀请码：")
                && "0.88".equals(text(R.id.tv_balance_money)) && me.getName().equals(text(R.id.tv_user_name)));
        String code = text(R.id.tv_copy_va_code);
        // 令牌失效：每个请求都被拒，页面仍显示上次存下的内容
        SPUtils.setSharedStringData(app, "token", "expired");
        open();
        // Gives the rejected requests time to complete; the page must still show the name, code
        // and balance from the earlier successful load.
        AppTestSupport.idle(1000);
        assertEquals(me.getName(), text(R.id.tv_user_name));
        assertEquals(code, text(R.id.tv_copy_va_code));
        assertEquals("0.88", text(R.id.tv_balance_money));
    }

    @Test
    public void loginRefreshesTheProfile() throws Exception {
        open();
        // The logged-out state shows the login prompt, and tapping the avatar leads to WeChat
        // login.
        assertEquals("点击登录", text(R.id.tv_user_name));
        tap(R.id.img_user_head);
        started(LoginByWechatActivity.class);

        LoginResult me = AppTestSupport.login(app, "13910010002");
        // The page reacts to true posted on RxBusUtil after login, so the test posts it itself
        // after AppTestSupport.login.
        RxBusUtil.getInstance().post(true);
        AccountTestSupport.settle(() -> me.getName().equals(text(R.id.tv_user_name)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_to_right).getVisibility());
        assertEquals(me.getAvatar(), SPUtils.getSharedStringData(app, "avatar"));
        tap(R.id.tv_user_name);
        // Once logged in, tapping the name starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // 换到新闻页，“我的”页的视图随之销毁；这时再登录一次不碍事，回来时照样是新的资料
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions on the test thread are collected instead of propagating, so an error
        // in the event handler while no view exists reaches the final assertion.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            BottomNavigationView nav = main.findViewById(R.id.bv_home_navigation);
            nav.setSelectedItemId(R.id.menu_news);
            AccountTestSupport.settle(() -> mineView() == null);
            LoginResult again = AppTestSupport.login(app, "13910010010");
            RxBusUtil.getInstance().post(true);
            // Idles half a second so the login event is delivered while the Mine view is gone.
            AppTestSupport.idle(500);
            nav.setSelectedItemId(R.id.menu_task);
            AccountTestSupport.settle(() -> (page = mineView()) != null && again.getName().equals(text(R.id.tv_user_name)));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Comparing toString with [] prints any collected exceptions in the failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void inviteCodeIsCopied() throws Exception {
        open();
        tap(R.id.tv_copy_va_code);
        started(LoginByWechatActivity.class);

        AppTestSupport.login(app, "13910010003");
        // Fetches the invite code straight from the API as the expected value for both the label
        // and the clipboard.
        String code = Api.createApi(ApiService.class).getWebApprenticeRule(new BaseRequest()).toBlocking().first().getData().getCode();
        RxBusUtil.getInstance().post(true);
        // The label is a prefix plus the code, but the click copies only the code.
        AccountTestSupport.settle(() -> ("点击复制邀请码：" + code).equals(text(R.id.tv_copy_va_code)));
        tap(R.id.tv_copy_va_code);
        assertEquals("已经复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void moneyFigures() throws Exception {
        open();
        // Logged out, today's coins read 0.
        assertEquals("0", text(R.id.tv_today_fish_money));

        AppTestSupport.login(app, "13910010004");
        ApiService api = Api.createApi(ApiService.class);
        api.redEnvelopes(new BaseRequest()).toBlocking().first();
        api.signIn(new BaseRequest()).toBlocking().first();
        // The red-envelope and sign-in calls give the account its figures, and the page is
        // reopened to load them.
        open();
        AccountTestSupport.settle(() -> "188".equals(text(R.id.tv_today_fish_money)));
        assertEquals("0.88", text(R.id.tv_today_summary));
        assertEquals("0.88", text(R.id.tv_total_money));
        assertEquals("0.88", text(R.id.tv_balance_money));
        // The page also stores the balance in shared preferences under withdraw_balance.
        assertEquals("0.88", SPUtils.getSharedStringData(app, "withdraw_balance"));
    }

    @Test
    public void activityGrid() throws Exception {
        open();
        // While logged out, grid entries lead to WeChat login instead of their own screens.
        tapRow(R.id.recycler_view, "幸运抽奖");
        started(LoginByWechatActivity.class);

        AppTestSupport.login(app, "13910010005");
        tapRow(R.id.recycler_view, "幸运抽奖");
        started(ActivityListActivity.class);
        tapRow(R.id.recycler_view, "邀请好友");
        started(InviteFriendsActivity.class);
    }

    @Test
    public void drawGrid() throws Exception {
        open();
        tapRow(R.id.recycler_view_draw, "提现");
        started(LoginByWechatActivity.class);

        AppTestSupport.login(app, "13910010006");
        tapRow(R.id.recycler_view_draw, "邀请好友");
        started(InviteFriendsActivity.class);
        tapRow(R.id.recycler_view_draw, "我的钱包");
        // The wallet entry passes type 1 to IncomeActivity; the total-money row passes 2.
        assertEquals(1, started(IncomeActivity.class).getIntExtra("type", 0));
        tapRow(R.id.recycler_view_draw, "提现");
        started(WithdrawNewActivity.class);
        tapRow(R.id.recycler_view_draw, "提现记录");
        started(WithdrawRecordActivity.class);
    }

    @Test
    public void helpGridAndLogout() throws Exception {
        AppTestSupport.login(app, "13910010007");
        open();
        tapRow(R.id.recycler_view_help, "消息");
        // The messages entry only shows a toast and starts no activity.
        assertEquals("此功能暂未开放", ShadowToast.getTextOfLatestToast());
        tapRow(R.id.recycler_view_help, "意见反馈");
        assertEquals("问题反馈", started(MakeComplaintsActivity.class).getStringExtra("title"));
        tapRow(R.id.recycler_view_help, "设置");
        started(SettingActivity.class);
        tapRow(R.id.recycler_view_help, "退出登录");
        started(SplashActivity.class);
        // Logout starts the splash screen, clears the login flag and token, and finishes the main
        // screen.
        assertFalse(SPUtils.getSharedBooleanData(app, "is_login"));
        assertEquals("", SPUtils.getSharedStringData(app, "token"));
        assertEquals(true, main.isFinishing());
    }

    @Test
    public void bannerOpensTheInvitation() throws Exception {
        AppTestSupport.login(app, "13910010008");
        open();
        // The banner becomes visible only after its ad data has loaded, so the taps wait for that.
        AccountTestSupport.settle(() -> page.findViewById(R.id.img_me_banner).getVisibility() == View.VISIBLE);
        tap(R.id.img_me_banner);
        tap(R.id.img_me_banner);
        started(InviteFriendsActivity.class);
        // 一秒内的第二下被当作重复点击忽略
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emptyAdSlotLeavesTheBanner() throws Exception {
        open();
        // Records the current visibility so the check does not depend on whether the banner had
        // already loaded.
        int shown = page.findViewById(R.id.img_me_banner).getVisibility();
        // setAdPageInfo is called directly with an empty mapList; the banner's visibility must
        // stay as it was.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {   // 这个广告位没有配广告
                ((MineFragment) f).setAdPageInfo(new Gson().fromJson("{\"mapList\":[]}", AdPageInfoBean.class));
            }
        }
        assertEquals(shown, page.findViewById(R.id.img_me_banner).getVisibility());
    }

    @Test
    public void fixedRows() throws Exception {
        open();
        // The balance row is behind the same login gate as the grids.
        tap(R.id.ll_balance_money);
        started(LoginByWechatActivity.class);

        AppTestSupport.login(app, "13910010009");
        tap(R.id.ll_invite_frends);
        started(InviteFriendsActivity.class);
        tap(R.id.ll_me_wallet);
        assertEquals(1, started(IncomeActivity.class).getIntExtra("type", 0));
        tap(R.id.ll_total_money);
        // The total-money row opens the income screen with type 2, unlike the wallet's type 1.
        assertEquals(2, started(IncomeActivity.class).getIntExtra("type", 0));
        tap(R.id.ll_with_draw);
        started(WithdrawNewActivity.class);
        tap(R.id.ll_withdraw_record);
        started(WithdrawRecordActivity.class);
        tap(R.id.ll_feed_back);
        started(MakeComplaintsActivity.class);
        tap(R.id.ll_setting);
        started(SettingActivity.class);
        tap(R.id.ll_logout);
        started(SplashActivity.class);
        assertFalse(SPUtils.getSharedBooleanData(app, "is_login"));
    }
}
