/*
 * Stands in for WeChat on top of Robolectric's package manager and the real open SDK. install
 * registers a package carrying the signature the SDK checks. nextRequest drains the started
 * activities to find what the app sent to that package. reply pushes a response back through the
 * SDK's message channel. install has to run before the app calls into WeChat, so the package is
 * already present when the SDK looks for it.
 */
package com.aldanor.catfish.ui.view.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.aldanor.catfish.util.WxShareAndLoginUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.lang.reflect.Field;

/**
 * 测试用的"微信"：在 Robolectric 的包管理里装上带微信签名的 com.tencent.mm，让真实的 SDK 把请求发出去；
 * 读出应用发给微信的请求；再像微信一样经 SDK 的通道把结果交回应用的 wxapi.WXEntryActivity。
 */
public final class FakeWeChat {
    private FakeWeChat() {
    }

    public static void install(Application app) throws Exception {
        // Reads the SDK's private static signature constant by reflection, so the fake package
        // carries the same signature the SDK compares against without copying the value here.
        Field sign = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sign.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) sign.get(null))};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** 应用发给微信的下一条请求（SDK 放进 Intent 的 Bundle），没有时为 null；跳过并取走其间启动的别的页面 */
    public static Bundle nextRequest(Application app) {
        // Each call pops started activities until one targets the WeChat package. Any activities
        // started in between are consumed and lost to later getNextStartedActivity calls.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) return i.getExtras();
        }
        return null;
    }

    /** 微信把结果交回应用，返回发往 WXEntryActivity 的 Intent */
    public static Intent reply(Application app, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The bundle holds the response fields plus a token entry; the content string names the
        // app id from WxShareAndLoginUtils.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + WxShareAndLoginUtils.WX_APP_ID;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // send starts an activity in the target package; this returns the recorded intent, or null
        // if none was started, for the caller to build WXEntryActivity with.
        return shadowOf(app).getNextStartedActivity();
    }
}
