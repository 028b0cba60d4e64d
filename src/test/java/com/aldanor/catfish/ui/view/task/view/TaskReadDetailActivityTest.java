/*
 * Drives TaskReadDetailActivity under Robolectric by starting it directly with a read-task bean
 * fetched from the API, then moves the main looper's clock to check the progress bar, the reward
 * dialog and the next-task button. Each test logs in with a fresh phone number first, so every
 * test works with its own user. open() must run after login because it calls the read-list
 * endpoint. advance() idles the paused main looper for whole seconds, which is what drives the
 * activity's per-second ticks.
 */
package com.aldanor.catfish.ui.view.task.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.bean.request.ReadTaskIncomeRequest;
import com.aldanor.catfish.bean.response.ReadTaskBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TaskReadDetailActivityTest {

    /** 直接带着 object 打开（没有别的页面打开它） */
    private TaskReadDetailActivity open(int id) throws Exception {
        // Scans the whole list and keeps the last bean whose id matches; if no id matches, bean
        // stays null and the intent carries a null extra.
        ReadTaskBean.ReadingEarnTaskListBean bean = null;
        // toBlocking().first() waits for the first emission, so the list is complete before the
        // intent is built.
        for (ReadTaskBean.ReadingEarnTaskListBean b : Api.createApi(ApiService.class).getReadList(new BaseRequest())
                .toBlocking().first().getData().getReadingEarnTaskList()) {
            if (b.getId() == id) bean = b;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskReadDetailActivity.class).putExtra("object", bean);
        // setup() runs create, start, resume and visible, so the returned activity has already
        // started loading.
        return Robolectric.buildActivity(TaskReadDetailActivity.class, intent).setup().get();
    }

    @Test
    public void timerFillsTheBarThenTheRewardShows() throws Exception {
        AppTestSupport.login(RuntimeEnvironment.getApplication(), TaskTestSupport.newPhone());
        TaskReadDetailActivity activity = open(3);
        // Task 3's bar has a max of 90, and the test later expects the bar to stop exactly there.
        assertEquals(90, activity.seekBar.getMax());
        // 列表回来后每秒一格，满了就停
        AppTestSupport.waitFor(() -> {
            // Ticking one second at a time until the first step lands absorbs however long the
            // list request takes, so later counts start from a known value.
            advance(1);
            return activity.seekBar.getProgress() > 0;
        });
        int progress = activity.seekBar.getProgress();
        // Ten more seconds must add exactly ten steps, e.g. progress 3 becomes 13.
        advance(10);
        assertEquals(progress + 10, activity.seekBar.getProgress());
        // One hundred seconds is more than the steps left, so this checks that the bar stops at 90
        // instead of overshooting.
        advance(100);
        assertEquals(90, activity.seekBar.getProgress());
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // For task 3, both the reward text and the next-day text show 150.
        assertEquals("+150", ((TextView) dialog.findViewById(R.id.tv_fish_money)).getText().toString());
        assertEquals("明天再来可再得150鱼币", ((TextView) dialog.findViewById(R.id.tv_next_fish_money)).getText().toString());
    }

    @Test
    public void alreadyFinishedTaskShowsAFullBarAndNoTimer() throws Exception {
        AppTestSupport.login(RuntimeEnvironment.getApplication(), TaskTestSupport.newPhone());
        // Claiming income for task 1 before opening it puts the task in the finished state.
        Api.createApi(ApiService.class).getReadincome(new ReadTaskIncomeRequest(1)).toBlocking().first();
        TaskReadDetailActivity activity = open(1);
        AppTestSupport.waitFor(() -> "任务已完成，去下一个吧".equals(ShadowToast.getTextOfLatestToast()));
        // A finished task shows a full bar of 60, and five more seconds leave it unchanged, so no
        // timer is running.
        assertEquals(60, activity.seekBar.getProgress());
        advance(5);
        assertEquals(60, activity.seekBar.getProgress());
    }

    @Test
    public void touchAfterAFullBarStopsAndNextTaskOpensAnother() throws Exception {
        AppTestSupport.login(RuntimeEnvironment.getApplication(), TaskTestSupport.newPhone());
        TaskReadDetailActivity activity = open(1);
        // The activity does not consume a volume-up key press.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        AppTestSupport.waitFor(() -> {
            // Ten-second steps until the reward dialog shows; task 1's bar needs 60 steps.
            advance(10);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // 读满以后再摸页面：不再走秒
        long t = SystemClock.uptimeMillis();
        // A down/up pair at the same time and place acts as a tap on the web view.
        activity.mWebView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.mWebView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        advance(5);
        // With the bar full, the tap must not post the tick runnable again.
        assertFalse(activity.mHandler.hasCallbacks(activity.task));
        // 下一个任务打开的是另一个任务
        TaskTestSupport.lastStarted();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next_task).performClick();
        Intent next = TaskTestSupport.lastStarted();
        // From task 1, the next-task button starts the activity with task 2's bean.
        assertEquals(2, ((ReadTaskBean.ReadingEarnTaskListBean) next.getSerializableExtra("object")).getId());
    }

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
