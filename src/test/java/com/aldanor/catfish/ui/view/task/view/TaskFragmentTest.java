/*
 * Tests the task tab of MainActivity: the sign-in strip and popup, the account card, the task
 * rows, the game grid and shortcuts, binding an invite code, and the cached state shown on a
 * second start. Each test reaches the TaskFragment through open, which optionally logs in a new
 * phone number, opens the main screen on the menu_rich item and waits until the daily task text
 * appears. Clicks are checked through the intent the fragment starts next, or through the dialog
 * and toast shadows.
 */
package com.aldanor.catfish.ui.view.task.view;

import static com.aldanor.catfish.ui.view.task.view.TaskTestSupport.findText;
import static com.aldanor.catfish.ui.view.task.view.TaskTestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.view.income.view.IncomeActivity;
import com.aldanor.catfish.ui.view.invite.view.InviteFriendsActivity;
import com.aldanor.catfish.ui.view.login.view.LoginByWechatActivity;
import com.aldanor.catfish.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * When loggedIn is true, logs in with a new phone number from TaskTestSupport so that each
     * logged-in test has its own account.
     */
    private TaskFragment open(boolean loggedIn) throws Exception {
        if (loggedIn) AppTestSupport.login(mContext, TaskTestSupport.newPhone());
        MainActivity main = AppTestSupport.openMain(R.id.menu_rich);
        TaskFragment task = TaskTestSupport.child(main, TaskFragment.class);
        AppTestSupport.waitFor(() -> findText(task.getView(), "日常任务") != null);
        return task;
    }

    /** 点宫格里写着这段文字的那一格 */
    private static void click(RecyclerView grid, String text) {
        // findText returns the view that shows the text, and findContainingItemView climbs from it
        // to the grid cell that holds it, so the click goes to the cell rather than to the label.
        grid.findContainingItemView(findText(grid, text)).performClick();
    }

    @Test
    public void loggedOutShowsLoginEntryAndDefaultStrip() throws Exception {
        TaskFragment task = open(false);
        // Without a login, the login entry is shown and the strip keeps its default seven entries.
        assertEquals(View.VISIBLE, task.llToLogin.getVisibility());
        assertEquals("未签到", task.tvCheckIn.getText().toString());
        assertEquals(7, task.recyclerViewSign.getAdapter().getItemCount());
        // The default strip is expected to contain the literal text 999.
        assertNotNull(findText(task.recyclerViewSign, "999"));
        task.llToLogin.performClick();
        assertEquals(LoginByWechatActivity.class.getName(), startedClass());
        // 宫格和快捷入口都要先登录
        AppTestSupport.waitFor(() -> task.recyclerViewPlay.getAdapter().getItemCount() == 4);
        // The grid cell and the novel shortcut both lead to the login screen while logged out.
        click(task.recyclerViewPlay, "阅读赚钱");
        assertEquals(LoginByWechatActivity.class.getName(), startedClass());
        task.llTaskNovel.performClick();
        assertEquals(LoginByWechatActivity.class.getName(), startedClass());

        // 换到第三个标签再回来：任务页重建，签到条仍是 7 天
        MainActivity main = (MainActivity) task.getActivity();
        // Selecting the third tab and then the first makes the pager create the task page again.
        // The lookup of TryPlayFragment in between confirms the switch before going back.
        TaskTabLayoutFragment page = TaskTestSupport.tabPage(main);
        page.tabLayout.getTabAt(2).select();
        TaskTestSupport.child(main, TryPlayFragment.class);
        page.tabLayout.getTabAt(0).select();
        // A new lookup is needed because the old reference may point to the page that was
        // replaced.
        TaskFragment again = TaskTestSupport.child(main, TaskFragment.class);
        assertEquals(7, again.recyclerViewSign.getAdapter().getItemCount());
    }

    @Test
    public void loggedInSignsInOnceWithDialog() throws Exception {
        TaskFragment task = open(true);
        // With a login, opening the tab signs in by itself, so the text changes to the signed-in
        // state without a tap.
        AppTestSupport.waitFor(() -> "已签到".equals(task.tvCheckIn.getText().toString()));
        assertEquals("明天签到+288", task.tvTitle.getText().toString());
        // The count and today's reward are read from views found through the activity. They exist
        // only while the sign-in popup is open, as the null check after two seconds shows.
        assertEquals("已连续签到1天", ((TextView) task.getActivity().findViewById(R.id.tv_count)).getText().toString());
        assertEquals("+188", ((TextView) task.getActivity().findViewById(R.id.tv_today_money)).getText().toString());
        assertEquals(View.GONE, task.llToLogin.getVisibility());
        assertEquals(7, task.recyclerViewSign.getAdapter().getItemCount());
        // 签到对话框 2 秒后自己关掉
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the main looper moves two seconds ahead, the popup's views are gone.
        assertNull(task.getActivity().findViewById(R.id.tv_count));
    }

    @Test
    public void accountCardWithExchangeBubbleOpensIncome() throws Exception {
        TaskFragment task = open(true);
        // A new account shows 188 fish, the same amount as the +188 day-one reward checked in the
        // previous test.
        AppTestSupport.waitFor(() -> "188".equals(task.tvFish.getText().toString()));
        assertEquals("0.00", task.tvBalance.getText().toString());
        assertEquals(View.VISIBLE, task.bblExchangeMoney.getVisibility());
        assertEquals("约0.02元", task.tvExchangeMoney.getText().toString());
        // The stored balance string is 0.0 while the card shows 0.00, so the stored value is not
        // the displayed text.
        assertEquals("0.0", SPUtils.getSharedStringData(mContext, "withdraw_balance"));

        // Called once with the result ignored so that the following call reflects only the click
        // below.
        TaskTestSupport.lastStarted();
        task.llFishMoney.performClick();
        Intent income = TaskTestSupport.lastStarted();
        assertEquals(IncomeActivity.class.getName(), income.getComponent().getClassName());
        // The fish card opens IncomeActivity with type 1 and the balance card with type 2.
        assertEquals(1, income.getIntExtra("type", 0));
        task.relBalanceMoney.performClick();
        assertEquals(2, TaskTestSupport.lastStarted().getIntExtra("type", 0));
    }

    @Test
    public void taskRowsOpenTheirTargets() throws Exception {
        TaskFragment task = open(true);
        AppTestSupport.waitFor(() -> findText(task.getView(), "去邀请") != null);
        assertNotNull(findText(task.getView(), "新手任务"));
        TaskTestSupport.lastStarted();
        findText(task.getView(), "去邀请").performClick();
        Intent web = TaskTestSupport.lastStarted();
        assertEquals(TaskDetailsActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("邀请好友", web.getStringExtra("title"));
        // The invite row opens TaskDetailsActivity with a title and a URL built from the base URL.
        assertEquals(System.getProperty("catfish.baseUrl") + "h5/invite", web.getStringExtra("url"));

        // yyyd://goto/read：回到资讯页
        MainActivity main = (MainActivity) task.getActivity();
        findText(task.getView(), "去阅读").performClick();
        // The read row must switch the home pager back to page 0 instead of starting an activity.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
    }

    private static Dialog openBindDialog(TaskFragment task) throws Exception {
        // The dialog that was showing before is remembered so that the wait only accepts a new
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        findText(task.getView(), "去绑定").performClick();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bindInviteCodeThroughItsDialog() throws Exception {
        AppTestSupport.login(mContext, TaskTestSupport.newPhone());
        // The code is fetched with a blocking API call for the account logged in here. open(true)
        // then logs in a second new number, so the code being bound belongs to a different
        // account.
        String code = Api.createApi(ApiService.class).getWebApprenticeRule(new BaseRequest()).toBlocking().first().getData().getCode();
        TaskFragment task = open(true);
        AppTestSupport.waitFor(() -> "188".equals(task.tvFish.getText().toString()));
        Dialog dialog = openBindDialog(task);
        assertEquals("填写邀请码", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // 空的邀请码：提示，对话框不关
        dialog.findViewById(R.id.tv_bind_invite_code).performClick();
        // An empty field only shows a toast and sends no request.
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        // 不存在的邀请码：服务端的提示
        ((EditText) dialog.findViewById(R.id.et_input_code)).setText("ZZZZZZ");
        // An unknown code gets the server's own message back as a toast.
        dialog.findViewById(R.id.tv_bind_invite_code).performClick();
        AppTestSupport.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));

        // A new dialog is opened and fetched for the valid code.
        dialog = openBindDialog(task);
        ((EditText) dialog.findViewById(R.id.et_input_code)).setText(code);
        dialog.findViewById(R.id.tv_bind_invite_code).performClick();
        // The reward popup is recognised by its confirm button appearing in the activity.
        AppTestSupport.waitFor(() -> task.getActivity().findViewById(R.id.tv_sure) != null);
        // The popup shows a 500 reward, so the card must then go from 188 to 188 + 500 = 688 and
        // the bind row must disappear.
        assertEquals("500", ((TextView) task.getActivity().findViewById(R.id.tv_fish_money)).getText().toString());
        // 账户和任务随之刷新：鱼币加上 500，绑定任务不再列出
        AppTestSupport.waitFor(() -> "688".equals(task.tvFish.getText().toString()) && findText(task.getView(), "去绑定") == null);
    }

    @Test
    public void gameCentreGridAndShortcutsOpenScreens() throws Exception {
        TaskFragment task = open(true);
        AppTestSupport.waitFor(() -> task.recyclerViewPlay.getAdapter().getItemCount() == 4);
        TaskTestSupport.lastStarted();
        // Each row pairs a grid label with the activity it must start. The row order also matches
        // the shortcut order used below.
        String[][] cases = {{"阅读赚钱", TaskReadActivity.class.getName()}, {"试玩赚钱", PceggsWallActivity.class.getName()},
                {"小说赚钱", ReadNovelActivity.class.getName()}, {"邀请好友", InviteFriendsActivity.class.getName()}};
        for (String[] c : cases) {
            click(task.recyclerViewPlay, c[0]);
            // The label is the assertion message, so a failure names the cell.
            assertEquals(c[0], c[1], startedClass());
        }
        // The shortcuts are listed in the same order as the cases, so the shortcut at index i must
        // start the class in cases[i].
        View[] shortcuts = {task.llTaskRead, task.llTaskPlay, task.llTaskNovel, task.llTaskInvited};
        for (int i = 0; i < shortcuts.length; i++) {
            shortcuts[i].performClick();
            assertEquals(cases[i][1], startedClass());
        }
    }

    @Test
    public void secondStartShowsTheCacheFirst() throws Exception {
        TaskFragment first = open(true);
        AppTestSupport.waitFor(() -> "188".equals(first.tvFish.getText().toString())
                && first.recyclerViewPlay.getAdapter().getItemCount() == 4);
        // A second main screen is opened after the first one has cached the account and the grid.
        MainActivity again = AppTestSupport.openMain(R.id.menu_rich);
        // 只量一次布局让 ViewPager 建出页面，不运行主线程队列，网络结果还进不来
        View pager = TaskTestSupport.tabPage(again).viewPager;
        // One measure pass makes the ViewPager create its pages without running the looper, so no
        // network result can arrive before the asserts.
        pager.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        TaskFragment task = null;
        // If more than one TaskFragment is present, the last one in the list is used.
        for (Fragment f : TaskTestSupport.tabPage(again).getChildFragmentManager().getFragments()) {
            if (f instanceof TaskFragment) task = (TaskFragment) f;
        }
        // 网络结果到来之前：账户、宫格、任务都来自缓存
        assertEquals("188", task.tvFish.getText().toString());
        assertEquals(4, task.recyclerViewPlay.getAdapter().getItemCount());
        // Two task rows come from the cache, along with the four grid cells and the 188 balance.
        assertEquals(2, task.recyclerView.getAdapter().getItemCount());
    }
}
