/*
 * Login entry screen offering WeChat login, a one-tap phone login through the SecVerify SDK, and a
 * link to the user agreement. initView starts SecVerify.preVerify and wires the clicks. Tapping
 * phone login registers a custom view, applies UI settings, and then calls SecVerify.verify. A
 * completed verification goes to toRequestLogin, which sends the operator and tokens to the login
 * API and, on success, stores the session in shared preferences, posts true on RxBusUtil and opens
 * MainActivity. The screen is held in portrait while resumed and set back to sensor orientation on
 * pause.
 */
package com.aldanor.catfish.ui.view.login.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mob.secverify.CustomUIRegister;
import com.mob.secverify.CustomViewClickListener;
import com.mob.secverify.OperationCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.aldanor.catfish.R;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.basecore.baseapp.AppManager;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.request.LoginRequest;
import com.aldanor.catfish.bean.response.LoginResult;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.ad.AdWebViewActivity;
import com.aldanor.catfish.util.CustomizeUtils;
import com.aldanor.catfish.util.NoDoubleClickListener;
import com.aldanor.catfish.util.RxBusUtil;
import com.aldanor.catfish.util.SPUtils;
import com.aldanor.catfish.util.WxShareAndLoginUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import rx.Observable;

/**
 * 微信登录
 */

public class LoginByWechatActivity extends BaseActivity implements View.OnClickListener {

    private IWXAPI api;

    @Bind(R.id.icon_close)
    ImageView iconClose;
    @Bind(R.id.login_by_wechat)
    LinearLayout loginByWechat;
    @Bind(R.id.to_login_by_phone)
    LinearLayout toLoginByPhone;
    @Bind(R.id.tv_pact)
    TextView tvPact;
    /**
     * The full class name is used as the log tag for the SecVerify messages below.
     */
    private String TAG = LoginByWechatActivity.class.getName();

    //调用秒验登录
    private void LoginByMiaoYan() {
        // A completed verification is the only outcome that goes on to the server login. A failure
        // shows the exception message, and choosing another login method or cancelling both just
        // close the SDK's auth page.
        SecVerify.verify(new VerifyCallback() {

            @Override
            public void onComplete(VerifyResult data) {
                //登录成功，对接收进行验证
                Log.e(TAG, "运营商：" + data.getOperator());
                toRequestLogin(data);
            }

            @Override
            public void onFailure(VerifyException e) {
                //登陆失败
                showShortToast(e.getMessage());
            }

            @Override
            public void onOtherLogin() {
                //失败，选择了其它登陆方式
                SecVerify.finishOAuthPage();
            }

            @Override
            public void onUserCanceled() {
                //失败，用户取消登陆
                SecVerify.finishOAuthPage();
            }
        });
    }

    //添加控件
    private void addCustomView() {
        // Adds the view built by CustomizeUtils to the SDK page. Only a tap on customized_btn_id_1
        // closes the page, but any tap on a custom view dismisses the progress dialog.
        CustomUIRegister.addCustomizedUi(CustomizeUtils.buildCustomView(LoginByWechatActivity.this), new CustomViewClickListener() {
            @Override
            public void onClick(View view) {
                // 通过 id 判断开发者自己添加的 View 的点击事件
                if (view.getId() == R.id.customized_btn_id_1) {
                    SecVerify.finishOAuthPage();
                }
                // 隐藏进度框
                CommonProgressDialog.dismissProgressDialog();
            }
        });
    }

    //定制ui
    private void customizeUi() {
        // Sets the portrait settings from customizeUi(true) and passes null for the landscape
        // settings.
        SecVerify.setUiSettings(CustomizeUtils.customizeUi(true));
        SecVerify.setLandUiSettings(null);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_wechat_login_layout;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The preVerify result is only logged; a failure here does not stop the phone-login button
        // from calling verify later.
        SecVerify.preVerify(new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                Log.e(TAG, "成功了");
            }

            @Override
            public void onFailure(VerifyException e) {
                //失败
                Log.e(TAG, e.toString());
            }
        });
        initListener();

    }

    private void initListener() {
        iconClose.setOnClickListener(this);
        loginByWechat.setOnClickListener(this);
        toLoginByPhone.setOnClickListener(this);
        //用户协议
        tvPact.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("url", System.getProperty("catfish.baseUrl", "http://app.example/") + "agreement.html");
                bundle.putString("title", "");
                startActivity(AdWebViewActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_close:
                finish();
                break;
            // addCustomView and customizeUi both run before LoginByMiaoYan, so the custom view and
            // UI settings are already set when verify is called.
            case R.id.to_login_by_phone:
                //手机号登录
                //添加动态ui
                addCustomView();
                customizeUi();
                //秒验
                LoginByMiaoYan();
                break;
            case R.id.login_by_wechat:
                //微信登录
                WxShareAndLoginUtils.WxLogin(mContext);
                break;
            default:
                break;
        }

    }

    //登录
    private void toRequestLogin(VerifyResult data) {
        // The request carries ident 4 together with the operator, opToken and token returned by
        // the verification.
        LoginRequest loginRequest=new LoginRequest();
        loginRequest.setIdent(4);
        loginRequest.setOperator(data.getOperator());
        loginRequest.setOpToken(data.getOpToken());
        loginRequest.setToken(data.getToken());
        // The subscription is added to mRxManager rather than being kept in a field.
        Observable observable = Api.initObservable(Api.createApi(ApiService.class).toLogin(loginRequest));
        mRxManager.add(observable.subscribe(new RxSubscriber<BaseResponse<LoginResult>>() {
            @Override
            protected void _onNext(BaseResponse<LoginResult> response) {
                // On success, the token, name, avatar and openId are saved and is_login is set to
                // true before the bus event and navigation. An unsuccessful response only shows
                // its message.
                if (response.isSuccess()){
                    SPUtils.setSharedStringData(BaseApplication.getAppContext(), "token",response.getData().getToken());
                    SPUtils.setSharedStringData(BaseApplication.getAppContext(), "name", response.getData().getName());
                    SPUtils.setSharedStringData(BaseApplication.getAppContext(), "avatar", response.getData().getAvatar());
                    SPUtils.setSharedStringData(BaseApplication.getAppContext(), "openId", response.getData().getOpenId());
                    SPUtils.setSharedBooleanData(BaseApplication.getAppContext(), "is_login", true);
                    // Posts true to RxBusUtil subscribers after the session values are stored, so
                    // a subscriber that reads preferences will see them.
                    RxBusUtil.getInstance().post(true);
                    toMain();
                } else {
                    showShortToast(response.getMessage());
                }
            }

            @Override
            protected void _onError(String message) {
                // Network or parsing errors come in as a message string and are shown as a toast.
                showShortToast(message);
            }
        }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the sensor decide the orientation while this screen is paused.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locks the screen to portrait each time it returns to the foreground.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //跳转主页
    private void toMain() {

        // Calls AppManager.preActivity before starting MainActivity. Unlike LoginActivity.toMain,
        // this method does not call finish.
        AppManager.getAppManager().preActivity();
        startActivity(new Intent(this, MainActivity.class));
    }
}
