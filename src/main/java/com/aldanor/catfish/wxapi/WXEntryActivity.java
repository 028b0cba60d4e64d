/*
 * WeChat's SDK delivers its results here. onCreate and onNewIntent hand the intent to
 * IWXAPI.handleIntent, which calls onReq or onResp. Requests, and any response other than a
 * successful auth, close the screen at once. A successful auth's code goes through LoginModel. On
 * success the session fields are stored, an event is posted, the page below is closed and
 * MainActivity opens; every outcome ends in finish.
 */
package com.aldanor.catfish.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.basecore.baseapp.AppManager;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.basecore.basex.RxManager;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.request.LoginRequest;
import com.aldanor.catfish.bean.response.LoginResult;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.view.login.model.LoginModel;
import com.aldanor.catfish.util.RxBusUtil;
import com.aldanor.catfish.util.SPUtils;
import com.aldanor.catfish.util.ToastUitl;
import com.aldanor.catfish.util.WxShareAndLoginUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录 / 分享的回调页：授权成功后用 code 登录（ident 2），其余结果直接关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    /**
     * Holds the login subscription made in toLogin so that onDestroy can clear it.
     */
    private RxManager rxManager = new RxManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(this, WxShareAndLoginUtils.WX_APP_ID, true);
        // handleIntent returns false when the intent is not a WeChat callback; no callback will
        // come to close the screen, so it finishes here.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest callback instead of the one that started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only the auth command with ERR_OK carries a code; a cancelled or refused auth and every
        // other command close the screen. The cast to SendAuth.Resp relies on the type check
        // before it.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            toLogin(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    private void toLogin(String code) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setIdent(2);
        loginRequest.setUniqueID(code);
        loginRequest.setNickname("");
        loginRequest.setAvatar("");
        rxManager.add(Api.initObservable(new LoginModel().login(loginRequest)).subscribe(new RxSubscriber<BaseResponse<LoginResult>>() {
            @Override
            protected void _onNext(BaseResponse<LoginResult> response) {
                if (response.isSuccess()) {
                    // Token, openId, avatar and name are stored, and is_login is set, before the
                    // bus event is posted.
                    SPUtils.setSharedStringData(BaseApplication.getAppContext(), "token", response.getData().getToken());
                    SPUtils.setSharedStringData(BaseApplication.getAppContext(), "openId", response.getData().getOpenId());
                    SPUtils.setSharedStringData(BaseApplication.getAppContext(), "avatar", response.getData().getAvatar());
                    SPUtils.setSharedStringData(BaseApplication.getAppContext(), "name", response.getData().getName());
                    SPUtils.setSharedBooleanData(BaseApplication.getAppContext(), "is_login", true);
                    RxBusUtil.getInstance().post(true);
                    // 同 LoginByWechatActivity：关掉登录页下面的页面，打开新的主页
                    AppManager.getAppManager().preActivity();
                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                } else {
                    ToastUitl.showShort(response.getMessage());
                }
                // Runs for both a successful and a refused login, so the screen always closes once
                // the response has arrived.
                finish();
            }

            @Override
            protected void _onError(String message) {
                // A network or parsing error also shows its message and closes the screen.
                ToastUitl.showShort(message);
                finish();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rxManager.clear is called on the subscription added in toLogin once the activity is
        // destroyed.
        rxManager.clear();
    }
}
