package com.aldanor.catfish;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.LoginRequest;
import com.aldanor.catfish.bean.request.SmsCodeBean;
import com.aldanor.catfish.bean.response.LoginResult;
import com.aldanor.catfish.bean.response.PicCodeBean;
import com.aldanor.catfish.util.SPUtils;

import java.util.concurrent.Callable;

/**
 * Shared by the screen tests: waiting for Rx results on the main looper, and a phone login against the
 * backend stand-in that stores what LoginPresenter stores.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met within 10 s", condition.call());
    }

    /** Runs the main looper for about the given time. */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Logs the phone in (picture code, SMS code, login) and stores the session as LoginPresenter does. */
    public static LoginResult login(Context context, String phone) {
        ApiService api = Api.createApi(ApiService.class);
        PicCodeBean pic = api.getPicCode(new BaseRequest()).toBlocking().first().getData();
        SmsCodeBean sms = new SmsCodeBean();
        sms.setCode(pic.getCode());
        sms.setId(pic.getId());
        sms.setMobile(phone);
        BaseResponse smsResult = api.getSmsCode(sms).toBlocking().first();
        LoginRequest request = new LoginRequest();
        request.setNickname("");
        request.setAvatar("");
        request.setIdent(1);
        request.setUniqueID(phone);
        request.setSmsCode(String.valueOf(smsResult.getData()));
        LoginResult result = api.toLogin(request).toBlocking().first().getData();
        SPUtils.setSharedStringData(context, "token", result.getToken());
        SPUtils.setSharedStringData(context, "openId", result.getOpenId());
        SPUtils.setSharedStringData(context, "avatar", result.getAvatar());
        SPUtils.setSharedStringData(context, "name", result.getName());
        SPUtils.setSharedBooleanData(context, "is_login", true);
        return result;
    }
}
