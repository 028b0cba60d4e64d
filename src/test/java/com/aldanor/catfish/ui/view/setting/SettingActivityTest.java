/*
 * Tests the settings screen: the name of the logged-in user, the sound switch stored through
 * SPUtils, the recommend panel that either shares to the timeline through FakeWeChat or copies the
 * invite link, the logged-out share that only shows a toast, and the help, guide and about rows
 * that start activities. Each test builds its own SettingActivity. Login and the fake messaging
 * app are set up before the activity is built, because the first assertion reads the name of the
 * user who logged in before setup.
 */
package com.aldanor.catfish.ui.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.LoginResult;
import com.aldanor.catfish.ui.view.MakeComplaintsActivity;
import com.aldanor.catfish.ui.view.about.view.AboutActivity;
import com.aldanor.catfish.ui.view.login.FakeWeChat;
import com.aldanor.catfish.ui.view.setting.view.SettingActivity;
import com.aldanor.catfish.util.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The application context is shared by the login, preference and clipboard calls.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void nameSoundSwitchAndShareToMoments() throws Exception {
        LoginResult me = AppTestSupport.login(app, "13800001001");
        // The fake app is installed before the share is attempted so that the request can be read
        // back below.
        FakeWeChat.install(app);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(me.getName(), ((TextView) a.findViewById(R.id.tv_user_name)).getText().toString());

        // 声音默认开，点一下关掉并记住
        a.findViewById(R.id.switch_button).performClick();
        // Sound starts on, so one click stores false and a second click stores true again.
        assertFalse(SPUtils.getSharedSoundBooleanData(app, "is_have_sound"));
        a.findViewById(R.id.switch_button).performClick();
        assertTrue(SPUtils.getSharedSoundBooleanData(app, "is_have_sound"));

        // 推荐给好友 → 分享到朋友圈
        a.findViewById(R.id.rel_recommend_friend).performClick();
        // The panel is searched for through the window's decor view, so a view attached outside
        // the activity's content is still found.
        AppTestSupport.waitFor(() -> a.getWindow().getDecorView().findViewById(R.id.ll_friend_circle) != null);
        a.getWindow().getDecorView().findViewById(R.id.ll_friend_circle).performClick();
        // A one-element array lets the lambda keep the request it polled, because a lambda cannot
        // assign a local variable.
        Bundle[] sent = new Bundle[1];
        AppTestSupport.waitFor(() -> (sent[0] = FakeWeChat.nextRequest(app)) != null);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The request is rebuilt from its bundle so that the scene and the web page URL can be
        // checked.
        req.fromBundle(sent[0]);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        assertTrue(url, url.contains("h5/invite?code="));

        // 复制链接
        a.findViewById(R.id.rel_recommend_friend).performClick();
        // The panel is opened a second time for the copy action.
        AppTestSupport.waitFor(() -> visible(a, R.id.ll_copy));
        a.getWindow().getDecorView().findViewById(R.id.ll_copy).performClick();
        assertEquals("已经复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must carry the same invite path as the shared URL.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("h5/invite?code="));
    }

    @Test
    public void shareWhileLoggedOutOnlyToasts() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.rel_recommend_friend).performClick();
        AppTestSupport.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // visible returns false for a missing view, so this passes whether the panel was never
        // added or is hidden.
        assertFalse(visible(a, R.id.ll_friend_circle));
    }

    @Test
    public void helpGuideAndAboutPages() throws Exception {
        LoginResult me = AppTestSupport.login(app, "13800001002");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.rel_help).performClick();
        // The help intent is kept so the help page can later be built from exactly that intent.
        Intent help = shadowOf(a).getNextStartedActivity();
        a.findViewById(R.id.rel_guide).performClick();
        assertEquals("使用指南", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
        a.findViewById(R.id.rel_about_us).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // 帮助中心：客服网页带上 openId 和昵称，返回键关页
        MakeComplaintsActivity page = Robolectric.buildActivity(MakeComplaintsActivity.class, help).setup().get();
        // The page title comes from the intent that the help row started.
        assertEquals("帮助中心", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The loaded URL must start with the base URL plus the support page path and must carry
        // the logged-in user's openid.
        assertTrue(url, url.startsWith(System.getProperty("catfish.baseUrl") + "app/support_qq.html?") && url.contains("openid=" + me.getOpenId()));
        // The back key, sent straight to onKeyDown, must finish the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    /**
     * True only when a view with this id exists under the window's decor view and it and all its
     * ancestors are visible.
     */
    static boolean visible(android.app.Activity a, int id) {
        View v = a.getWindow().getDecorView().findViewById(id);
        return v != null && v.isShown();
    }
}
