/*
 * Tests TaskReadDetailsActivity the way the app reaches it: log in, open the read-task list, tap a
 * row, then build the details activity from the captured intent. Progress runs in bursts that stop
 * until the web view is touched again, so the helpers pair touches with clock advances until the
 * reward dialog shows. Media players created during a test are collected to check whether the
 * reward sound plays, which follows the sound preference set before the list opens. The next-task
 * button reloads this same activity with the following task.
 */
package com.aldanor.catfish.ui.view.task.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.ReadTaskBean;
import com.aldanor.catfish.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskReadDetailsActivityTest {
    /**
     * Filled by the create listener set in open(), so a test can count the players and check their
     * playback.
     */
    private final List<MediaPlayer> mPlayers = new ArrayList<>();

    /** 从阅读赚列表点第 row 个任务打开；taskTime > 0 时把它换成这么长的任务 */
    private TaskReadDetailsActivity open(int row, int taskTime, boolean sound) throws Exception {
        AppTestSupport.login(RuntimeEnvironment.getApplication(), TaskTestSupport.newPhone());
        // The sound preference is written before any screen opens so the details activity reads
        // the value the test chose.
        SPUtils.setSharedBooleanData(RuntimeEnvironment.getApplication(), "is_have_sound", sound);
        // Every media source reports a 500 ms length with no preparation delay, so the shadow
        // player can prepare and play at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(player));
        TaskReadActivity list = Robolectric.buildActivity(TaskReadActivity.class).setup().get();
        // The list holds three tasks; waiting for three laid-out rows makes sure the clicked row
        // exists.
        AppTestSupport.waitFor(() -> list.recyclerView.getChildCount() == 3);
        // Drains earlier starts so the next lastStarted() returns the intent from the row click.
        TaskTestSupport.lastStarted();
        list.recyclerView.getChildAt(row).performClick();
        Intent intent = TaskTestSupport.lastStarted();
        // A positive taskTime rewrites the bean's length and puts the changed bean back into the
        // intent before the activity reads it.
        if (taskTime > 0) {
            ReadTaskBean.ReadingEarnTaskListBean bean = (ReadTaskBean.ReadingEarnTaskListBean) intent.getSerializableExtra("object");
            bean.setTaskTime(taskTime);
            intent.putExtra("object", bean);
        }
        return Robolectric.buildActivity(TaskReadDetailsActivity.class, intent).setup().get();
    }

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void touch(TaskReadDetailsActivity activity) {
        // Equal timestamps for down and up make an instant tap at point (10, 10).
        long t = SystemClock.uptimeMillis();
        activity.mWebView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.mWebView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** 每摸一下页面续一段进度，直到奖励对话框出来 */
    private static Dialog readToTheEnd(TaskReadDetailsActivity activity) throws Exception {
        // Stops after 40 rounds or once the bar reaches its max; each round re-arms one burst and
        // lets it finish, e.g. a 60-step task with 5-step bursts needs 12 rounds, and a 120-step
        // task needs 24.
        for (int i = 0; i < 40 && activity.seekBar.getProgress() < activity.seekBar.getMax(); i++) {
            touch(activity);
            advance(10);
        }
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void burstsRearmedByTouchRewardWithSoundAndNextTask() throws Exception {
        TaskReadDetailsActivity activity = open(0, 0, true);
        // Row 0 is task 1, with a 60-step bar and a page URL built from the catfish.baseUrl system
        // property.
        assertEquals(60, activity.seekBar.getMax());
        assertEquals(System.getProperty("catfish.baseUrl") + "h5/read?id=1", shadowOf(activity.mWebView).getLastLoadedUrl());
        // 打开后一秒开始一段：6 秒一段，每秒一格，共 5 格，然后停下等手指
        advance(1);
        assertEquals(1, activity.seekBar.getProgress());
        // Twenty seconds is longer than one burst, yet the bar holds at 5 until touched.
        advance(20);
        assertEquals(5, activity.seekBar.getProgress());
        // A touch starts the next burst of 5, so the bar reaches 10.
        touch(activity);
        advance(20);
        assertEquals(10, activity.seekBar.getProgress());

        Dialog dialog = readToTheEnd(activity);
        assertEquals("+100", ((TextView) dialog.findViewById(R.id.tv_fish_money)).getText().toString());
        // With sound on, exactly one player was created, and it is playing when the dialog shows.
        assertEquals(1, mPlayers.size());
        assertTrue(mPlayers.get(0).isPlaying());

        // 下一个任务：在本页接着读第二个（120 秒）任务，进度从头来；读完再下一个是第三个
        dialog.findViewById(R.id.tv_next_task).performClick();
        // The web view loads task 2 in this activity, and the bar max becomes 120.
        assertEquals(System.getProperty("catfish.baseUrl") + "h5/read?id=2", shadowOf(activity.mWebView).getLastLoadedUrl());
        assertEquals(120, activity.seekBar.getMax());
        advance(1);
        // Progress restarts from zero, so one second later it reads 1.
        assertEquals(1, activity.seekBar.getProgress());
        dialog = readToTheEnd(activity);
        // Task 2 pays 200.
        assertEquals("+200", ((TextView) dialog.findViewById(R.id.tv_fish_money)).getText().toString());
        dialog.findViewById(R.id.tv_next_task).performClick();
        assertEquals(System.getProperty("catfish.baseUrl") + "h5/read?id=3", shadowOf(activity.mWebView).getLastLoadedUrl());
    }

    @Test
    public void shortTaskRunsWithoutSoundAndBackAsksFirst() throws Exception {
        // Row 2, shortened to 30 steps, with sound off.
        TaskReadDetailsActivity activity = open(2, 30, false);
        // 30 秒的任务：一段 2 格，每秒一格
        advance(1);
        assertEquals(1, activity.seekBar.getProgress());
        advance(10);
        // At 30 steps a burst is 2 steps, so ten more seconds leave the bar at 2.
        assertEquals(2, activity.seekBar.getProgress());

        // 没读完就返回：先问；“去看看”留下，“取消”才离开
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back before the bar is full shows the not-done dialog instead of leaving.
        Dialog undone = ShadowDialog.getLatestDialog();
        // Choosing to keep looking closes the dialog and keeps the activity open.
        undone.findViewById(R.id.tv_to_look).performClick();
        assertFalse(undone.isShowing());
        assertFalse(activity.isFinishing());

        Dialog reward = readToTheEnd(activity);
        assertEquals("+150", ((TextView) reward.findViewById(R.id.tv_fish_money)).getText().toString());
        // With sound off, no player is created.
        assertEquals(0, mPlayers.size());
        reward.findViewById(R.id.icon_close).performClick();

        // 页面里的下载交给系统
        shadowOf(activity.mWebView).getDownloadListener().onDownloadStart("http://example.invalid/app.apk", "", "", "application/vnd.android.package-archive", 1);
        Intent view = TaskTestSupport.lastStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.invalid/app.apk", view.getDataString());

        // 读完以后返回直接离开
        activity.iconBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelInTheNotDoneDialogLeaves() throws Exception {
        TaskReadDetailsActivity activity = open(1, 0, true);
        activity.iconBack.performClick();
        // The cancel button in the not-done dialog finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
