/*
 * Robolectric tests of the WeChat login screen. The first checks that the agreement link opens
 * AdWebViewActivity at the configured base URL, and that one-click phone login saves a profile and
 * opens the main screen. The second installs the fake WeChat and reads the auth request the app
 * sent. It then builds WXEntryActivity from replies delivered through the SDK channel: a cancel
 * finishes it without logging in, while an approval carrying the request's state logs in and opens
 * the main screen.
 */
package com.aldanor.catfish.ui.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.ad.AdWebViewActivity;
import com.aldanor.catfish.ui.view.login.view.LoginByWechatActivity;
import com.aldanor.catfish.util.SPUtils;
import com.aldanor.catfish.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginByWechatActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void oneClickPhoneLoginAndAgreement() throws Exception {
        LoginByWechatActivity a = Robolectric.buildActivity(LoginByWechatActivity.class).setup().get();
        a.findViewById(R.id.tv_pact).performClick();
        Intent pact = shadowOf(a).getNextStartedActivity();
        assertEquals(AdWebViewActivity.class.getName(), pact.getComponent().getClassName());
        // catfish.baseUrl is a system property of the test run; the agreement page is that base
        // plus agreement.html.
        assertEquals(System.getProperty("catfish.baseUrl") + "agreement.html", pact.getStringExtra("url"));

        a.findViewById(R.id.to_login_by_phone).performClick();
        AppTestSupport.waitFor(() -> SPUtils.getSharedBooleanData(app, "is_login"));
        assertTrue(SPUtils.getSharedStringData(app, "name").startsWith("用户"));
        assertFalse(SPUtils.getSharedStringData(app, "openId").isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatLoginThroughWxEntry() throws Exception {
        FakeWeChat.install(app);
        LoginByWechatActivity a = Robolectric.buildActivity(LoginByWechatActivity.class).setup().get();
        a.findViewById(R.id.login_by_wechat).performClick();
        Bundle[] sent = new Bundle[1];
        // The one-element array lets the lambda keep the bundle it found; nextRequest also drains
        // other activities started on the way.
        AppTestSupport.waitFor(() -> (sent[0] = FakeWeChat.nextRequest(app)) != null);
        SendAuth.Req req = new SendAuth.Req(sent[0]);
        assertEquals("snsapi_userinfo", req.scope);

        // 用户在微信里取消：不登录
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A canceled reply finishes the entry activity at once, and the login flag must remain
        // false.
        WXEntryActivity canceled = Robolectric.buildActivity(WXEntryActivity.class, FakeWeChat.reply(app, cancel)).setup().get();
        assertTrue(canceled.isFinishing());
        assertFalse(SPUtils.getSharedBooleanData(app, "is_login"));

        // 同意授权：用 code 登录，保存资料，打开主页
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        ok.code = "wx-auth-login-test";
        // Copies the request's state into the reply so the response matches the request that was
        // sent.
        ok.state = req.state;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, FakeWeChat.reply(app, ok)).setup().get();
        // Waits for both conditions, since saving the login and finishing the entry activity
        // happen after the code is exchanged asynchronously.
        AppTestSupport.waitFor(() -> SPUtils.getSharedBooleanData(app, "is_login") && entry.isFinishing());
        assertFalse(SPUtils.getSharedStringData(app, "token").isEmpty());
        assertFalse(SPUtils.getSharedStringData(app, "name").isEmpty());
        assertTrue(SPUtils.getSharedStringData(app, "avatar").startsWith("http"));
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }
}
