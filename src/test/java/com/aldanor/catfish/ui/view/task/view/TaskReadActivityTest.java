/*
 * Tests the read-to-earn list. open logs in a new account, completes task 1 through a blocking API
 * call and builds TaskReadActivity, then waits for three rows. The tests check that a completed
 * row shows a running countdown and ignores taps, that pull-to-refresh and a pause and resume
 * reload tasks completed later, that the replaced adapter stops counting down, and that
 * CountDownTimerAdapter accepts the same list twice. The controller is kept in a field so a test
 * can pause and resume the same activity.
 */
package com.aldanor.catfish.ui.view.task.view;

import static com.aldanor.catfish.ui.view.task.view.TaskTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.bean.request.ReadTaskIncomeRequest;
import com.aldanor.catfish.bean.response.ReadTaskBean;
import com.aldanor.catfish.ui.adapter.task.CountDownTimerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskReadActivityTest {
    /**
     * Set by open and used later to pause and resume the activity that open built.
     */
    private ActivityController<TaskReadActivity> mController;

    private TaskReadActivity open() throws Exception {
        AppTestSupport.login(RuntimeEnvironment.getApplication(), TaskTestSupport.newPhone());
        // 先在服务端完成第一个任务，列表里它就显示倒计时
        Api.createApi(ApiService.class).getReadincome(new ReadTaskIncomeRequest(1)).toBlocking().first();
        // The task is completed on the server before the activity is built, so the first load
        // already shows task 1 as done.
        mController = Robolectric.buildActivity(TaskReadActivity.class).setup();
        TaskReadActivity activity = mController.get();
        AppTestSupport.waitFor(() -> activity.recyclerView.getChildCount() == 3);
        return activity;
    }

    /**
     * Reads the countdown text view of the given visible row.
     */
    private static TextView lastTime(TaskReadActivity activity, int row) {
        return activity.recyclerView.getChildAt(row).findViewById(R.id.tv_last_time);
    }

    /** 手指在刷新布局上竖直拖动 dy 像素 */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // Downward drags start at y = 50 and upward drags at y = 350. With dy = ±300, both stay
        // between 50 and 350: 50 to 350, or 350 to 50.
        float y = dy > 0 ? 50 : 350;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // The finger moves half of dy, then all of it, 50 ms apart, and lifts at the end point.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    @Test
    public void listWithCountdownAndTapOpensTask() throws Exception {
        TaskReadActivity activity = open();
        assertEquals("阅读赚", activity.tvTitle.getText().toString());
        assertEquals("阅读早报", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, lastTime(activity, 0).getVisibility());
        assertEquals(View.GONE, lastTime(activity, 1).getVisibility());
        String before = lastTime(activity, 0).getText().toString();
        assertTrue(before, before.endsWith("秒后打开可再获奖励"));
        // The countdown text must change on its own, which proves the timer ticks.
        AppTestSupport.waitFor(() -> !before.equals(lastTime(activity, 0).getText().toString()));

        // 已完成的任务点了不进；未完成的带着任务和整张列表打开
        TaskTestSupport.lastStarted();
        // Row 0 is the completed task, so the click starts nothing.
        activity.recyclerView.getChildAt(0).performClick();
        assertNull(TaskTestSupport.lastStarted());
        activity.recyclerView.getChildAt(1).performClick();
        Intent next = TaskTestSupport.lastStarted();
        assertEquals(TaskReadDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 carries task id 2 as the object extra, along with all three tasks as the list
        // extra.
        assertEquals(2, ((ReadTaskBean.ReadingEarnTaskListBean) next.getSerializableExtra("object")).getId());
        assertEquals(3, ((List<?>) next.getSerializableExtra("task_list")).size());
    }

    @Test
    public void pullToRefreshShowsNewStateAndLoadMoreKeepsTheList() throws Exception {
        TaskReadActivity activity = open();
        CountDownTimerAdapter first = (CountDownTimerAdapter) activity.recyclerView.getAdapter();
        // Task 2 is completed on the server, so after the refresh row 1 shows a countdown as well.
        Api.createApi(ApiService.class).getReadincome(new ReadTaskIncomeRequest(2)).toBlocking().first();
        drag(activity.refreshLayout, 300);
        AppTestSupport.waitFor(() -> lastTime(activity, 1).getVisibility() == View.VISIBLE);
        // 换下来的列表不再倒计时
        long left = first.getItemObject(0).getTotalTime();
        AppTestSupport.idle(1500);
        // An unchanged value shows that the replaced adapter no longer counts down.
        assertEquals(left, first.getItemObject(0).getTotalTime());

        // 本页关掉了上拉加载，拉到底也不加载；打开它时，加载结束、页脚收起、列表不变
        activity.recyclerView.scrollToPosition(2);
        // Lets the scroll to the last row settle before the upward drag.
        AppTestSupport.idle(100);
        drag(activity.refreshLayout, -300);
        // Load-more is off, so the upward drag leaves the three rows unchanged.
        assertEquals(3, activity.recyclerView.getChildCount());
        // Moves the paused main looper two seconds ahead before load-more is turned on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.refreshLayout.setEnableLoadMore(true);
        // The footer is taken to be the last child of the refresh layout.
        View footer = activity.refreshLayout.getChildAt(activity.refreshLayout.getChildCount() - 1);
        drag(activity.refreshLayout, -300);
        AppTestSupport.idle(1000);
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(3, activity.recyclerView.getChildCount());
        assertNotNull(findText(activity.recyclerView, "阅读早报"));
        // After the load-more, the countdown that the refresh set on row 1 must still be there.
        assertNotEquals(View.GONE, lastTime(activity, 1).getVisibility());

        // 加载过更多之后从任务回来，列表仍换成新的状态
        Api.createApi(ApiService.class).getReadincome(new ReadTaskIncomeRequest(3)).toBlocking().first();
        // Task 3 was completed just before, so resuming must reload and show a countdown on row 2.
        mController.pause().resume();
        AppTestSupport.waitFor(() -> lastTime(activity, 2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void countdownAdapterTakesANewListTwice() {
        CountDownTimerAdapter adapter = new CountDownTimerAdapter();
        List<ReadTaskBean.ReadingEarnTaskListBean> list = Collections.singletonList(new ReadTaskBean.ReadingEarnTaskListBean());
        adapter.setNewData(list);
        // Passing the same list instance again must neither duplicate nor clear it: the count
        // stays 1.
        adapter.setNewData(list);
        assertEquals(1, adapter.getItemCount());
        adapter.destroy();
    }
}
