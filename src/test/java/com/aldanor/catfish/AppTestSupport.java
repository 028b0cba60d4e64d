package com.aldanor.catfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.bean.request.LoginRequest;
import com.aldanor.catfish.bean.request.SmsCodeBean;
import com.aldanor.catfish.bean.response.LoginResult;
import com.aldanor.catfish.bean.response.PicCodeBean;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/**
 * Shared by the screen tests: waiting for Rx results on the main looper, starting the app from SplashActivity,
 * and a phone login against the backend stand-in that stores what LoginPresenter stores.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds (at most 10 s); asks the condition no more once it held. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; !condition.call(); i++) {
            assertTrue("condition not met within 10 s", i < 500);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper for about the given time. */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Starts SplashActivity (with the extra "url" when not null) and the MainActivity it opened last (activities
     * started before are taken off the list); returns its controller.
     */
    public static ActivityController<MainActivity> startMain(String url) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        if (url != null) {
            start.putExtra("url", url);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) next = i;
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Starts the app up to MainActivity; selects the bottom navigation item menuId unless it is 0. */
    public static MainActivity openMain(int menuId) {
        MainActivity main = startMain(null).get();
        if (menuId != 0) {
            ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(menuId);
        }
        return main;
    }

    /** Logs the phone in (picture code, SMS code, login) and stores the session as LoginPresenter does. */
    public static LoginResult login(Context context, String phone) {
        ApiService api = Api.createApi(ApiService.class);
        LoginRequest request = new LoginRequest();
        request.setNickname("");
        request.setAvatar("");
        request.setIdent(1);
        request.setUniqueID(phone);
        request.setSmsCode(smsCode(phone));
        LoginResult result = api.toLogin(request).toBlocking().first().getData();
        SPUtils.setSharedStringData(context, "token", result.getToken());
        SPUtils.setSharedStringData(context, "openId", result.getOpenId());
        SPUtils.setSharedStringData(context, "avatar", result.getAvatar());
        SPUtils.setSharedStringData(context, "name", result.getName());
        SPUtils.setSharedBooleanData(context, "is_login", true);
        return result;
    }

    /** Asks for the phone's SMS code with a solved picture code; the stand-in answers with the code, as it sends no SMS. */
    public static String smsCode(String phone) {
        ApiService api = Api.createApi(ApiService.class);
        PicCodeBean pic = api.getPicCode(new BaseRequest()).toBlocking().first().getData();
        SmsCodeBean sms = new SmsCodeBean();
        sms.setCode(pic.getCode());
        sms.setId(pic.getId());
        sms.setMobile(phone);
        return String.valueOf(api.getSmsCode(sms).toBlocking().first().getData());
    }
}
