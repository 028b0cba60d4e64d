/*
 * Process-wide singleton holding the live activities in a stack, so code can finish the one under
 * the top or all of them. logout resets the login data kept in shared preferences.
 */
package com.aldanor.catfish.basecore.baseapp;

import android.app.Activity;

import com.aldanor.catfish.util.SPUtils;

import java.util.Stack;

/**
 * Activity 栈管理（BaseActivity 创建时入栈，销毁时出栈）
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束当前页面下面的那个页面（登录成功后由新的主页代替它）
     */
    public void preActivity() {
        if (activityStack.size() > 1) {
            // size - 2 is the activity just below the top. With two entries that is index 0; with
            // zero or one entry nothing is finished.
            activityStack.get(activityStack.size() - 2).finish();
        }
    }

    public void finishAllActivity() {
        // Loops over a copy, so changes to the stack while activities finish cannot disturb the
        // iteration.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            activity.finish();
        }
    }

    /**
     * 退出登录：清除登录时保存的用户信息
     */
    public void logout() {
        for (String key : new String[]{"token", "openId", "name", "avatar"}) {
            // Each key is overwritten with an empty string rather than removed.
            SPUtils.setSharedStringData(BaseApplication.getAppContext(), key, "");
        }
        SPUtils.setSharedBooleanData(BaseApplication.getAppContext(), "is_login", false);
    }
}
