/*
 * Robolectric tests for the friend-detail screen. A helper logs in an account with a given number
 * of friends, then open builds the activity and waits until the friends list shows that many rows.
 * Only after that are the header totals and row texts read. One test checks the totals, a credited
 * friend row, and that the share popup's copy action puts an invite link on the clipboard. The
 * other shifts the default time zone so the friend's binding falls on the previous day, then
 * checks the remind path twice: first with no launchable WeChat activity, then with one.
 */
package com.aldanor.catfish.ui.view.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.R;
import com.aldanor.catfish.ui.view.AccountTestSupport;
import com.aldanor.catfish.ui.view.invite.view.LookOverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

/**
 * 好友明细：列表与收益、分享，以及提醒好友（复制口令并打开微信）。
 */
@RunWith(RobolectricTestRunner.class)
public class LookOverActivityTest {
    /**
     * Robolectric's application, used for the clipboard service and for the shadow that records
     * started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private LookOverActivity screen;
    private RecyclerView list;

    /**
     * Runs the activity through setup (create, start, resume), then gives settle a condition that
     * holds only when the list has exactly friends children. Row reads after this therefore see
     * loaded data.
     */
    private void open(int friends) throws Exception {
        screen = Robolectric.buildActivity(LookOverActivity.class).setup().get();
        list = screen.findViewById(R.id.recycler_view);
        AccountTestSupport.settle(() -> list.getChildCount() == friends);
    }

    /**
     * Casts the found view to TextView. A wrong id or a non-text view fails the test with an
     * exception rather than an assertion.
     */
    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void friendsListAndShare() throws Exception {
        AccountTestSupport.loginWithFriends(app, "13910050001", "1391006", 2);
        open(2);
        assertEquals("2", text(screen.getWindow().getDecorView(), R.id.tv_friends_count));
        assertEquals("2", text(screen.getWindow().getDecorView(), R.id.tv_total_income));
        assertEquals("8", text(screen.getWindow().getDecorView(), R.id.tv_enroute_income));
        // Header figures are read from the decor view because they sit outside the list; rows are
        // read from the RecyclerView's children.
        View row = list.getChildAt(0);
        assertEquals("用户0000", text(row, R.id.tv_nick_name));
        assertEquals("今日奖励已到账", text(row, R.id.tv_is_arrived));
        assertEquals("已到账1元", text(row, R.id.tv_arrived_money));
        // The remind button stays hidden for a friend whose reward has already arrived.
        assertEquals(View.GONE, row.findViewById(R.id.tv_prompt_friends).getVisibility());

        screen.findViewById(R.id.img_share).performClick();
        // The copy option belongs to a popup shown after the share click, so the test waits for it
        // to be in the view tree before tapping it.
        AccountTestSupport.settle(() -> screen.findViewById(R.id.ll_copy) != null);
        screen.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(true, clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("h5/invite?code="));
    }

    @Test
    public void remindAFriendThroughWeChat() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            // 好友昨天绑定，今天还没读：把本机时区从 UTC-12 换到 UTC+14，日期就过了一天
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            AccountTestSupport.loginWithFriends(app, "13910050002", "1391007", 1);
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
            open(1);
        } finally {
            // Restored in finally so later tests in the same JVM see the original default zone,
            // even if login or open throws.
            TimeZone.setDefault(zone);
        }
        View row = list.getChildAt(0);
        assertEquals("今日奖励未到账", text(row, R.id.tv_is_arrived));
        assertEquals("好友今日阅读后奖励到账", text(row, R.id.tv_tips));

        // The remind button is visible here because the reward is still pending; the click opens a
        // popup that holds the WeChat action.
        row.findViewById(R.id.tv_prompt_friends).performClick();
        AccountTestSupport.settle(() -> screen.findViewById(R.id.tv_to_wechat) != null);
        // 没装微信：提示，口令已复制
        shadowOf(app).checkActivities(true);
        screen.findViewById(R.id.tv_to_wechat).performClick();
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is on the clipboard even though the launch failed, so the copy happens before
        // the launch attempt.
        assertEquals(app.getString(R.string.text_copy_to_wechat), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Registering a MAIN/LAUNCHER activity for the package in the shadow package manager lets
        // the same tap resolve and start it; the started intent is checked by component only.
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(weChat);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(weChat, launcher);
        screen.findViewById(R.id.tv_to_wechat).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(weChat, started.getComponent());
    }
}
