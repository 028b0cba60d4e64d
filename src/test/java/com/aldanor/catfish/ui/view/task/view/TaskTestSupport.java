/*
 * Shared helpers for the task-page tests: a fresh phone number per login, lookup of the tab
 * fragment and its shown child pages, reading Robolectric's started-activity queue, and a
 * depth-first search for visible text. lastStarted() empties the queue, so tests call it once to
 * discard earlier starts and again to read the one their action caused.
 */
package com.aldanor.catfish.ui.view.task.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * 任务页各测试共用：取页面里的 Fragment、按文字找控件、取最后启动的 Activity。
 */
final class TaskTestSupport {
    /**
     * Seeded from nanoTime so separate runs tend to draw different numbers; the modulo keeps the
     * seed below one million.
     */
    private static int sPhone = (int) (System.nanoTime() % 1000000);

    private TaskTestSupport() {
    }

    /** 每次一个新手机号（后端替身按手机号建用户） */
    static String newPhone() {
        // Pre-increments, then keeps the last eight digits, zero-padded, e.g. sPhone 41 gives
        // 13900000042.
        return String.format("139%08d", ++sPhone % 100000000);
    }

    static TaskTabLayoutFragment tabPage(MainActivity main) {
        // Searches only the main activity's top-level fragments, and returns null when no task
        // page is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskTabLayoutFragment) return (TaskTabLayoutFragment) f;
        }
        return null;
    }

    /** 任务页里显示着的子页面（TaskFragment、TryPlayFragment…） */
    static <T extends Fragment> T child(MainActivity main, Class<T> cls) throws Exception {
        // Waits until the child is attached and has a view, then looks it up again for the return
        // value.
        AppTestSupport.waitFor(() -> shownChild(main, cls) != null);
        return shownChild(main, cls);
    }

    private static <T extends Fragment> T shownChild(MainActivity main, Class<T> cls) {
        TaskTabLayoutFragment tab = tabPage(main);
        // With no tab page or no view, no child can be on screen.
        if (tab == null || tab.getView() == null) return null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) return cls.cast(f);
        }
        return null;
    }

    /** 取出到目前为止启动的所有 Activity，返回最后一个（没有时为 null） */
    static Intent lastStarted() {
        Intent last = null;
        // getNextStartedActivity removes each intent it returns, so the queue is empty when the
        // loop ends.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    static String startedClass() {
        Intent i = lastStarted();
        // Returns null when nothing was started; otherwise returns the class name of the intent's
        // component.
        return i == null ? null : i.getComponent().getClassName();
    }

    /** 深度优先找第一个显示着这段文字的 TextView */
    static TextView findText(View root, String text) {
        // A hidden view hides its whole subtree, so the search skips it.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Matches the full text exactly, not a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
