/*
 * Tests three screens reached from the task area: the task details web page, the offer wall web
 * page and the novel reader. The web pages are checked through Robolectric's shadow WebView, which
 * records the last URL loaded and any JavaScript interface added. The novel test starts from the
 * task tab's novel shortcut and builds the reader from the intent that shortcut fires, so the
 * reader gets the same extras.
 */
package com.aldanor.catfish.ui.view.task.view;

import static com.aldanor.catfish.ui.view.task.view.TaskTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TaskPagesTest {
    /**
     * Read when each test instance is created, so every URL expected here uses the same base.
     */
    private final String mBase = System.getProperty("catfish.baseUrl");

    @Test
    public void taskDetailsShowsItsUrlAndTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity.class)
                .putExtra("url", mBase + "h5/invite").putExtra("title", "邀请好友");
        TaskDetailsActivity activity = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
        assertEquals("邀请好友", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(mBase + "h5/invite", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void offerWallOpensForTheUser() {
        LoginResult user = AppTestSupport.login(RuntimeEnvironment.getApplication(), TaskTestSupport.newPhone());
        PceggsWallActivity activity = Robolectric.buildActivity(PceggsWallActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("享玩", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The offer wall URL carries the logged-in user's openId as userid.
        assertEquals(mBase + "pceggswall/index.html?userid=" + user.getOpenId(), shadowOf(web).getLastLoadedUrl());
        // The page must have registered a JavaScript interface under the name android.
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
    }

    @Test
    public void novelFromTheTaskTabListsBooksAndReadsOne() throws Exception {
        AppTestSupport.login(RuntimeEnvironment.getApplication(), TaskTestSupport.newPhone());
        TaskFragment task = TaskTestSupport.child(AppTestSupport.openMain(R.id.menu_rich), TaskFragment.class);
        task.llTaskNovel.performClick();
        // The reader is built from the intent the shortcut started.
        ReadNovelActivity activity = Robolectric.buildActivity(ReadNovelActivity.class, TaskTestSupport.lastStarted()).setup().get();
        assertEquals("小说赚金币", activity.tvTitle.getText().toString());
        View page = activity.findViewById(R.id.fl_container);
        assertNotNull(findText(page, "灯塔守夜人"));
        ((View) findText(page, "猫咪邮局").getParent()).performClick();
        // Opening a book replaces the list, so text from the book list is no longer found.
        assertNull(findText(page, "苏小满"));
        // shown counts the views of the page that show this text.
        assertEquals(1, shown(page, "邮局里住着一只橘猫"));

        // 返回键回到书单，标题栏的返回离开
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both the down and the up event are dispatched so that back is handled as a full key
        // press. Back must return to the list without finishing the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(0, shown(page, "邮局里住着一只橘猫"));
        assertNotNull(findText(page, "苏小满"));
        assertFalse(activity.isFinishing());
        activity.iconBack.performClick();
        assertTrue(activity.isFinishing());
    }

    /** 显示着这段文字的控件数 */
    private static int shown(View root, String text) {
        // findViewsWithText matches text that contains the given text, ignoring case, and a
        // ViewGroup searches only its visible children, so hidden views are not counted.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }
}
