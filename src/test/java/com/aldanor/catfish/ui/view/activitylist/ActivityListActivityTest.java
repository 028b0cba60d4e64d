/*
 * Opens the activity list with its two rows and checks that tapping a row starts the task details
 * screen with that row's title and page link. It also checks that a row's share dialog can be
 * dismissed, can post to the friend circle through the installed fake, and can copy the shared
 * link.
 */
package com.aldanor.catfish.ui.view.activitylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.R;
import com.aldanor.catfish.pop.ShareDialog;
import com.aldanor.catfish.ui.view.AccountTestSupport;
import com.aldanor.catfish.ui.view.activitylist.view.ActivityListActivity;
import com.aldanor.catfish.ui.view.login.FakeWeChat;
import com.aldanor.catfish.ui.view.task.view.TaskDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 活动列表：列表、点一行打开活动页、一行的分享。
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityListActivity screen;
    private RecyclerView list;

    /**
     * Waits for two laid-out rows, which both tests rely on.
     */
    private void open() throws Exception {
        screen = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        list = screen.findViewById(R.id.recycler_view);
        AccountTestSupport.settle(() -> list.getChildCount() == 2);
    }

    @Test
    public void rowOpensItsPage() throws Exception {
        open();
        AccountTestSupport.tapRow(list, "签到赢好礼");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("签到赢好礼", page.getStringExtra("title"));
        // Only the end of the url is checked, since its start comes from the server root.
        assertEquals(true, page.getStringExtra("url").endsWith("h5/activity?id=2"));
    }

    @Test
    public void rowShare() throws Exception {
        // The fake is installed before the screen opens, so share requests go to it.
        FakeWeChat.install(app);
        open();
        View row = list.getChildAt(0);
        // 点分享框外：不分享，分享框关掉
        row.findViewById(R.id.tv_to_share).performClick();
        ViewGroup content = screen.findViewById(android.R.id.content);
        ((ShareDialog) content.getChildAt(content.getChildCount() - 1)).performClick();
        assertNull(screen.findViewById(R.id.ll_copy));

        // img_share opens the same dialog as tv_to_share.
        row.findViewById(R.id.img_share).performClick();
        screen.findViewById(R.id.ll_friend_circle).performClick();
        // One-element array so the lambda can store the request it polls for.
        Bundle[] req = new Bundle[1];
        // nextRequest returns null until a request arrives, so settle polls it.
        AccountTestSupport.settle(() -> (req[0] = FakeWeChat.nextRequest(app)) != null);
        // Scene 1 matches the friend-circle target picked just above.
        assertEquals(1, req[0].getInt("_wxapi_sendmessagetowx_req_scene"));
        assertEquals("幸运大转盘", req[0].getString("_wxobject_title"));
        assertEquals("每天三次抽奖机会", req[0].getString("_wxobject_description"));
        String url = req[0].getString("_wxwebpageobject_webpageUrl");
        assertEquals(true, url.endsWith("h5/activity?id=1"));

        row.findViewById(R.id.tv_to_share).performClick();
        screen.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the same link that was shared onto the clipboard.
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
