/*
 * Drives MainActivity through Robolectric after starting it from SplashActivity. It checks the
 * four pages, the link between bottom navigation and pager, the update dialog, the envelope and
 * yesterday's-earnings popups, double-back exit, and the url extra. launch stores the controller
 * in mMain, and close and tearDown destroy it, so each launch in a test replaces the previous
 * screen. Tests steer the backend through the system properties catfish.stub.versionType and
 * catfish.stub.dayShift, which tearDown clears. Popups are found as views in the content frame,
 * dialogs through ShadowDialog, and started screens through the application's started-activity
 * queue.
 */
package com.aldanor.catfish.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.aldanor.catfish.AppApplication;
import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.pop.CheckRedEnvelopesDialog;
import com.aldanor.catfish.pop.RedEnvelopesDialog;
import com.aldanor.catfish.pop.YesterDayEarningsDialog;
import com.aldanor.catfish.ui.adapter.MainFragmentAdapter;
import com.aldanor.catfish.ui.view.income.view.IncomeActivity;
import com.aldanor.catfish.ui.view.invite.view.InviteFriendsActivity;
import com.aldanor.catfish.ui.view.login.view.LoginByWechatActivity;
import com.aldanor.catfish.ui.view.mine.view.MineFragment;
import com.aldanor.catfish.ui.view.news.view.NewsTablayout;
import com.aldanor.catfish.ui.view.task.view.TaskTabLayoutFragment;
import com.aldanor.catfish.ui.view.video.view.YiLanVideoFragment;
import com.aldanor.catfish.ui.view.withdraw.view.WithdrawRecordActivity;
import com.aldanor.catfish.widget.LazyViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.king.app.updater.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Menu ids in pager order: MENU[i] selects page i.
     */
    private static final int[] MENU = {R.id.menu_news, R.id.menu_video, R.id.menu_rich, R.id.menu_task};
    private final Application mApp = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> mMain;

    @After
    public void tearDown() {
        // The stub properties are cleared so later tests see the backend's default version and
        // current day.
        System.clearProperty("catfish.stub.versionType");
        System.clearProperty("catfish.stub.dayShift");
        close();
    }

    /** 从启动页进入：SplashActivity 打开 MainActivity（转交 url），等新闻、视频两页的频道到齐 */
    private MainActivity launch(String url) throws Exception {
        // startMain drains the activities SplashActivity started, so any screen found later in the
        // queue was started by MainActivity.
        mMain = AppTestSupport.startMain(url);
        MainFragmentAdapter pages = (MainFragmentAdapter) ((LazyViewPager) mMain.get().findViewById(R.id.vp_home_pager)).getAdapter();
        // Both pages create their tabs only after the channel list arrives, so waiting for tabs
        // means the startup requests have completed.
        AppTestSupport.waitFor(() -> tabs(pages.getItem(0)) > 0 && tabs(pages.getItem(1)) > 0);
        return mMain.get();
    }

    private static int tabs(Fragment page) {
        // A page whose view has not been created yet counts as zero tabs, so the wait keeps
        // polling instead of failing.
        return page.getView() == null ? 0 : ((TabLayout) page.getView().findViewById(R.id.tab_layout_news)).getTabCount();
    }

    private void close() {
        if (mMain != null) {
            // Runs the normal teardown order; setting mMain to null makes a second close do
            // nothing.
            mMain.pause().stop().destroy();
            mMain = null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T popup(MainActivity activity, Class<T> type) {
        // Popups are views added as direct children of the content frame, not dialogs; nested
        // views are not searched.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return (T) content.getChildAt(i);
            }
        }
        return null;
    }

    private String nextStarted() {
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        // Each call consumes one intent from the queue, so a second call returns the next start or
        // null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void startsOnMainWithFourPages() throws Exception {
        MainActivity main = launch(null);
        // AppApplication.onCreate 走完了：缓存管理器在各 SDK 初始化之后才建
        assertTrue(mApp instanceof AppApplication);
        // The earlier assertion shows the Application was AppApplication; a non-null sdk manager
        // shows its onCreate ran to the end.
        assertNotNull(AppApplication.getSdkManager());
        // 友盟 common 的伴随库 asms 在包里：启动不弹它的初始化失败提示
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
        // 友盟 common 与推送 6.0.1 同代：启动不弹推送版本过低的提示
        assertFalse(ShadowToast.showedToast("基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。"));
        LazyViewPager pager = main.findViewById(R.id.vp_home_pager);
        PagerAdapter adapter = pager.getAdapter();
        assertTrue(adapter instanceof MainFragmentAdapter);
        assertEquals(4, adapter.getCount());
        Class<?>[] pages = {NewsTablayout.class, YiLanVideoFragment.class, TaskTabLayoutFragment.class, MineFragment.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(pages[i], ((MainFragmentAdapter) adapter).getItem(i).getClass());
        }
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.id.menu_news, ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).getSelectedItemId());
    }

    @Test
    public void navigationAndPagerStayInStep() throws Exception {
        MainActivity main = launch(null);
        LazyViewPager pager = main.findViewById(R.id.vp_home_pager);
        BottomNavigationView nav = main.findViewById(R.id.bv_home_navigation);
        // Each step selects a page different from the current one, starting away from page 0.
        for (int i : new int[]{2, 1, 3, 0}) {
            nav.findViewById(MENU[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(MENU[i], nav.getSelectedItemId());
        }
        for (int i : new int[]{3, 1, 2, 0}) {
            // The opposite direction: swiping the pager must move the selected menu item.
            pager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(MENU[i], nav.getSelectedItemId());
            assertEquals(i, pager.getCurrentItem());
        }
    }

    @Test
    public void versionCheckShowsUpdateDialogAndStartsDownload() throws Exception {
        // 本机 2.2.7（227）旧于发布的 228：可选更新，有关闭按钮，关掉即可
        launch(null);
        // The update dialog appears only after the version request returns, so the test polls for
        // a showing dialog.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.icon_close).getVisibility());
        assertFalse(((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString().isEmpty());
        dialog.findViewById(R.id.icon_close).performClick();
        assertFalse(dialog.isShowing());
        close();

        // 运营发布强制更新：没有关闭按钮，只能点更新，开始下载
        System.setProperty("catfish.stub.versionType", "2");
        // Clears the dialog closed above, so getLatestDialog can only return the new one.
        ShadowDialog.reset();
        launch(null);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.icon_close).getVisibility());
        dialog.findViewById(R.id.tv_update).performClick();
        // The update button starts the download service rather than an activity.
        Intent download = shadowOf(mApp).getNextStartedService();
        assertNotNull(download);
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("正在下载中，请稍后", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loggedInResumeClaimsEnvelopeOnceThenShowsYesterdaysEarnings() throws Exception {
        // A stored session before launch makes MainActivity check and claim the envelope as a
        // logged-in user.
        AppTestSupport.login(mApp, "13800007001");
        MainActivity main = launch(null);
        AppTestSupport.waitFor(() -> popup(main, CheckRedEnvelopesDialog.class) != null);
        popup(main, CheckRedEnvelopesDialog.class).findViewById(R.id.icon_open).performClick();
        AppTestSupport.waitFor(() -> popup(main, RedEnvelopesDialog.class) != null);
        assertNull(popup(main, CheckRedEnvelopesDialog.class));
        String money = ((TextView) popup(main, RedEnvelopesDialog.class).findViewById(R.id.tv_money)).getText().toString();
        // The message is the amount itself; it is expected to be a currency sign followed by an
        // amount with two decimals, such as 1.50.
        assertTrue(money, money.matches("\u00a5\\d+\\.\\d\\d"));
        popup(main, RedEnvelopesDialog.class).findViewById(R.id.icon_close).performClick();

        // 已领过：再回到前台、再开一个主页都不再弹红包
        mMain.pause().resume();
        AppTestSupport.idle(500);
        assertNull(popup(main, CheckRedEnvelopesDialog.class));
        // close then launch replaces mMain, so the resumes below act on the second MainActivity.
        close();
        MainActivity again = launch(null);
        AppTestSupport.idle(500);
        assertNull(popup(again, CheckRedEnvelopesDialog.class));

        // 到了第二天：回到前台弹出昨日收益（红包的钱），一天只弹一次
        System.setProperty("catfish.stub.dayShift", "1");
        mMain.pause().resume();
        AppTestSupport.waitFor(() -> popup(again, YesterDayEarningsDialog.class) != null);
        YesterDayEarningsDialog earnings = popup(again, YesterDayEarningsDialog.class);
        // substring(1) drops the currency sign, so the earnings shown equal the claimed amount,
        // for example 1.50.
        assertEquals(money.substring(1), ((TextView) earnings.findViewById(R.id.tv_income)).getText().toString());
        earnings.findViewById(R.id.tv_ok).performClick();
        // After it has been confirmed, a further resume the same day must not show the popup
        // again.
        mMain.pause().resume();
        AppTestSupport.idle(500);
        assertNull(popup(again, YesterDayEarningsDialog.class));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = launch(null);
        // A logged-out start shows the envelope popup; it is closed first so the presses test only
        // the exit logic.
        popup(main, CheckRedEnvelopesDialog.class).findViewById(R.id.img_close).performClick();
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 隔了 2 秒以上再按：仍只提示
        AppTestSupport.idle(2100);
        // Clears the earlier toast, so the assertion below can only pass on a new toast.
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals(main.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press inside the window finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void urlExtraOpensItsScreen() throws Exception {
        Class<?>[] targets = {IncomeActivity.class, WithdrawRecordActivity.class, InviteFriendsActivity.class};
        for (Class<?> target : targets) {
            // Each target's class name is passed as the url extra; the intent read next was
            // started by MainActivity itself.
            launch(target.getName());
            Intent intent = shadowOf(mApp).getNextStartedActivity();
            assertEquals(target.getName(), intent.getComponent().getClassName());
            // Building the target with that intent shows the started screen can be created from
            // it.
            Activity screen = Robolectric.buildActivity(target.asSubclass(Activity.class), intent).setup().get();
            assertEquals(target, screen.getClass());
            close();
        }
        // 只认这三个类名：别的类名、空串都不跳
        launch("com.aldanor.catfish.ui.view.setting.view.SettingActivity");
        assertNull(nextStarted());
        close();
        // An empty url also starts nothing.
        launch("");
        assertNull(nextStarted());
    }

    @Test
    public void loggedOutEnvelopeAtStartLeadsToLogin() throws Exception {
        MainActivity main = launch(null);
        CheckRedEnvelopesDialog dialog = popup(main, CheckRedEnvelopesDialog.class);
        assertNotNull(dialog);
        // Opening the envelope while logged out goes to the login screen and removes the popup.
        dialog.findViewById(R.id.icon_open).performClick();
        assertEquals(LoginByWechatActivity.class.getName(), nextStarted());
        assertNull(popup(main, CheckRedEnvelopesDialog.class));
    }
}
