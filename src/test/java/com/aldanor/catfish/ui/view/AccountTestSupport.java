/*
 * Helpers shared by the account screen tests: building a logged-in account that has invited
 * friends, waiting on a condition while the main looper's clock is advanced, tapping a list row by
 * its text, and sending a vertical swipe. loginWithFriends switches the stored session while it
 * works. At the end it writes the first account's values back, so callers can open screens as that
 * account.
 */
package com.aldanor.catfish.ui.view;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.bean.request.BindInviteCodeRequest;
import com.aldanor.catfish.bean.response.LoginResult;
import com.aldanor.catfish.util.SPUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * 我的、收益、邀请、活动几页的测试共用：带好友的账号、滑动手势，
 * 以及推进主线程时钟的等待（RecyclerView 的布局和弹框要走过帧）。
 */
public final class AccountTestSupport {
    /**
     * Static helpers only, so the class is never instantiated.
     */
    private AccountTestSupport() {
    }

    /** 登录 phone，再让 n 个好友（friendPrefix 后补序号到 11 位）绑定其邀请码；会话最后回到 phone。 */
    public static LoginResult loginWithFriends(Context context, String phone, String friendPrefix, int n) {
        LoginResult me = AppTestSupport.login(context, phone);
        ApiService api = Api.createApi(ApiService.class);
        // The invite code is read while still logged in as phone, before any friend logs in.
        String code = api.getWebApprenticeRule(new BaseRequest()).toBlocking().first().getData().getCode();
        for (int i = 0; i < n; i++) {
            // Pads the index with zeros to 11 digits. For example, prefix 1391003 (7 chars) gives
            // format %04d, so i = 3 yields 13910030003. An index wider than the padding makes a
            // longer number.
            AppTestSupport.login(context, friendPrefix + String.format("%0" + (11 - friendPrefix.length()) + "d", i));
            api.bindInviteCode(new BindInviteCodeRequest(code)).toBlocking().first();
        }
        // Writes back the first account's token, openId, avatar and name, in place of the last
        // friend's session.
        SPUtils.setSharedStringData(context, "token", me.getToken());
        SPUtils.setSharedStringData(context, "openId", me.getOpenId());
        SPUtils.setSharedStringData(context, "avatar", me.getAvatar());
        SPUtils.setSharedStringData(context, "name", me.getName());
        return me;
    }

    /** 等条件成立，其间推进主线程时钟，让布局和网络回调都能走完（至多 200 轮，每轮 20 ms）。 */
    public static void settle(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (condition.call()) return;
            // The real sleep gives background threads, such as network calls, time to deliver.
            // idleFor then runs main-thread work 50 ms of virtual time ahead. Two hundred rounds
            // mean about 4 s of real waiting and 10 s of virtual time before failing.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        fail("condition not met within 200 rounds");
    }

    /** 点列表里含 text 的那一行。 */
    public static void tapRow(RecyclerView list, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Only rows that are currently laid out as children are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            // findViewsWithText matches a case-insensitive substring and keeps adding to found, so
            // the first row with any match is the one clicked.
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** 在 view 中部竖直滑 dy 像素（正为下拉刷新，负为上拉加载）。 */
    public static void swipe(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // For a view 800 px tall and dy -300, the finger goes from 400 to 250 to 100.
        float x = view.getWidth() / 2f, fromY = view.getHeight() / 2f, toY = fromY + dy;
        // All four events are sent at once; their timestamps are 50 ms apart, but the clock is not
        // advanced.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, toY, 0));
    }
}
