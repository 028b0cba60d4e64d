/*
 * Robolectric tests of the phone login screen against the test backend. The first test reads the
 * current picture code from the presenter's last response. It then drives the send-SMS and login
 * buttons through validation failures, a wrong picture code, a refresh and a correct send. Finally
 * it logs in with a code fetched for another number and checks the saved profile and the jump to
 * the main screen. The second test checks the switch to WeChat login.
 */
package com.aldanor.catfish.ui.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.ImageView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.response.PicCodeBean;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.view.login.view.LoginActivity;
import com.aldanor.catfish.ui.view.login.view.LoginByWechatActivity;
import com.aldanor.catfish.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LoginActivity a;

    @Test
    public void phoneLoginWithPictureAndSmsCode() throws Exception {
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The picture request is asynchronous and the image only gets a drawable after the
        // response arrives, so picture() is read only after that.
        AppTestSupport.waitFor(() -> ((ImageView) a.findViewById(R.id.img_pic_code)).getDrawable() != null);
        PicCodeBean shown = picture();
        String picture = shown.getCode();   // 用户看图读出的数字

        // These toasts are asserted right after the click, so client-side validation must show
        // them synchronously. Server replies are waited for separately.
        tap(R.id.tv_sms, "1380000", picture, "", "请输入正确的手机号");
        tap(R.id.tv_sms, "13800003001", "", "", "请输入正确的图形验证码");
        tap(R.id.tv_sms, "13800003001", "x" + picture, "", null);
        AppTestSupport.waitFor(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.img_pic_code).performClick();
        // Compares by reference: a new response object means the refreshed code has been stored,
        // even if its digits happen to match the old ones.
        AppTestSupport.waitFor(() -> picture() != shown);
        picture = picture().getCode();
        tap(R.id.tv_sms, "13800003001", picture, "", null);
        AppTestSupport.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The send button stays disabled after a successful send.
        assertFalse(a.findViewById(R.id.tv_sms).isEnabled());

        // 短信里收到的验证码，由服务端在登录时核对：先前（比如上次打开本页时）取得的也能用
        String sms = AppTestSupport.smsCode("13800003002");
        tap(R.id.login, "13800003002", picture, "", "请输入正确的验证码");
        tap(R.id.login, "13800003002", picture, sms + "9", null);
        AppTestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong SMS code leaves the login flag unset.
        assertFalse(SPUtils.getSharedBooleanData(app, "is_login"));
        tap(R.id.login, "13800003002", picture, sms, null);
        AppTestSupport.waitFor(() -> SPUtils.getSharedBooleanData(app, "is_login"));
        assertEquals("用户3002", SPUtils.getSharedStringData(app, "name"));
        assertFalse(SPUtils.getSharedStringData(app, "token").isEmpty());
        assertFalse(SPUtils.getSharedStringData(app, "openId").isEmpty());
        assertTrue(SPUtils.getSharedStringData(app, "avatar").startsWith("http"));
        // shadowOf(a) returns the next activity started from this screen; the screen finishes
        // itself after opening the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void switchToWechatLogin() {
        a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.to_login_by_wechat).performClick();
        assertEquals(LoginByWechatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    private PicCodeBean picture() {
        // Reads the presenter's private bean field by reflection. It holds the last picture-code
        // response and is null until one arrives, in which case this returns null.
        BaseResponse<PicCodeBean> last = ReflectionHelpers.getField(a.mPresenter, "bean");
        return last == null ? null : last.getData();
    }

    /**
     * All three fields are set before every click. A null toast means the caller waits for an
     * asynchronous toast itself.
     */
    private void tap(int button, String phone, String picture, String sms, String toast) {
        ((EditText) a.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) a.findViewById(R.id.et_pic_sms)).setText(picture);
        ((EditText) a.findViewById(R.id.et_sms_code)).setText(sms);
        a.findViewById(button).performClick();
        if (toast != null) assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
