/*
 * Phone-number login screen. It asks for phone-state and storage permissions, loads an image
 * captcha through the presenter, and lets the user request an SMS code and then log in. All taps
 * go through onClick, which checks the phone number and required fields before calling presenter
 * methods. The LoginContract.View getters return the trimmed inputs, and the callbacks setPicCode,
 * getSmsCodeSuccess, requestFail and toMain update the screen. A 60-second CountDownTimer locks
 * the SMS button after each request, and onDestroy cancels it.
 */
package com.aldanor.catfish.ui.view.login.view;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;

import butterknife.Bind;

import com.aldanor.catfish.R;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.LoginRequest;
import com.aldanor.catfish.bean.response.PicCodeBean;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.view.login.contract.LoginContract;
import com.aldanor.catfish.ui.view.login.model.LoginModel;
import com.aldanor.catfish.ui.view.login.presenter.LoginPresenter;
import com.aldanor.catfish.util.Base64Utils;
import com.aldanor.catfish.util.CommonUseUtils;
import com.aldanor.catfish.util.ToastUitl;
import com.aldanor.catfish.util.WxShareAndLoginUtils;

import rx.Observer;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements
        LoginContract.View, View.OnClickListener {
    @Bind(R.id.icon_close)
    ImageView iconClose;
    @Bind(R.id.et_user_name)
    EditText etUserName;
    @Bind(R.id.et_pic_sms)
    EditText etPicSms;
    @Bind(R.id.tv_sms)
    TextView tvSms;
    @Bind(R.id.login)
    LinearLayout login;
    @Bind(R.id.img_pic_code)
    ImageView imgPicCode;
    @Bind(R.id.to_login_by_wechat)
    ImageView toLoginByWechat;
    @Bind(R.id.et_sms_code)
    EditText etSmsCode;

    /**
     * Set by changeStatus, and cancelled and cleared in onDestroy; it stays null until the first
     * SMS request.
     */
    private CountDownTimer timer;
    private LoginRequest bean;

    //短信验证码按钮倒计时
    private void changeStatus() {
        // Runs for 60000 ms and ticks every 1000 ms. The label is recomputed on each tick and the
        // button is disabled again each time.
        timer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvSms.setEnabled(false);
                // Integer division truncates, so 45300 ms left shows as 45 seconds.
                tvSms.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            // When the countdown ends, the original label comes back and the button can be tapped
            // again.
            public void onFinish() {
                tvSms.setText("获取验证码");
                tvSms.setEnabled(true);
            }
        }.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public void initPresenter() {
        // Hands this activity as the view and mModel as the model to the presenter that onClick
        // and initView call into.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //申请手机状态及存储权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // The observer gets a Boolean that is false when any of the three permissions is denied.
        // Completion and errors are ignored.
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // A denial only shows a toast; the captcha load and the listener setup
                        // below still run.
                        if (!granted) {
                            ToastUitl.showShort("需要获取手机权限");
                        }
                    }
                });
        //获取图形验证码
        mPresenter.getPicCode();
        //检查是否安装微信
        checkInstalledWX();
        // All five tappable views share this activity's onClick, which tells them apart by view
        // id.
        iconClose.setOnClickListener(this);
        login.setOnClickListener(this);
        tvSms.setOnClickListener(this);
        imgPicCode.setOnClickListener(this);
        toLoginByWechat.setOnClickListener(this);
    }

    //检查是否安装微信
    private void checkInstalledWX() {
        // Only the icon changes with the result of judgeCanGo. The WeChat button stays clickable
        // in both branches.
        if (WxShareAndLoginUtils.judgeCanGo(mContext)) {
            toLoginByWechat.setImageResource(R.mipmap.icon_wechat_ins);
        } else {
            toLoginByWechat.setImageResource(R.mipmap.login_icon_wechat);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall to default and are ignored.
        switch (v.getId()) {
            case R.id.icon_close:
                finish();
                break;
            case R.id.img_pic_code:
                mPresenter.getPicCode();
                break;
            // The SMS request needs a number that passes isMobileNO and a non-empty captcha; the
            // captcha itself is checked by the server. The countdown starts as soon as the request
            // is issued, without waiting for a reply.
            case R.id.tv_sms:
                //判断手机号合法性、图片验证码已填写（图片验证码由服务端校验）
                if (CommonUseUtils.isMobileNO(etUserName.getText().toString().trim())) {
                    if (!etPicSms.getText().toString().trim().isEmpty()) {
                        //获取验证码
                        mPresenter.getSmsCode();
                        //改变状态
                        changeStatus();
                    } else {
                        showShortToast("请输入正确的图形验证码");
                    }
                } else {
                    showShortToast("请输入正确的手机号");
                }
                break;
            // Checks run in order: phone number, captcha, SMS code. Only the first failing check
            // shows its toast.
            case R.id.login:
                //判断手机号合法性、图片验证码与验证码已填写（验证码由服务端在登录时校验）
                if (CommonUseUtils.isMobileNO(etUserName.getText().toString().trim())) {
                    if (!etPicSms.getText().toString().trim().isEmpty()) {
                        if (!etSmsCode.getText().toString().trim().isEmpty()) {
                            //调用登录方法
                            mPresenter.toLogin();
                        } else {
                            showShortToast("请输入正确的验证码");
                        }
                    } else {
                        showShortToast("请输入正确的图形验证码");
                    }
                } else {
                    showShortToast("请输入正确的手机号");
                }
                break;
            // finish removes this screen, so going back from the WeChat screen does not return
            // here.
            case R.id.to_login_by_wechat:
                //微信登录
                startActivity(LoginByWechatActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    //销毁定时器
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no SMS code was ever requested, so the null check keeps cancel from
        // failing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Error tips appear as short toasts, the same way as requestFail.
        showShortToast(msg);
    }

    //获取图形验证码回调
    @Override
    public void setPicCode(PicCodeBean bean) {
        // The server's image string is Base64-decoded and then turned into a Bitmap. Any
        // exception, for example from a null img, is printed and the old image stays. Bytes that
        // do not form an image give a null Bitmap, which clears the view.
        try {
            //获取图形验证码，并显示
            byte[] decode = Base64Utils.decode(bean.getImg());
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            imgPicCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取用户账号
    @Override
    public String getUserName() {
        // Returns the trimmed phone text, the same value onClick validates.
        return etUserName.getText().toString().trim();
    }
    //获取用户图形验证码
    @Override
    public String getPicCode() {
        return etPicSms.getText().toString().trim();
    }
    //获取短信验证码回调
    @Override
    public void getSmsCodeSuccess(BaseResponse success) {
        // Failed responses are ignored here; no message is shown.
        if (success.isSuccess()) {
            showShortToast("获取验证码成功");
            // Clears any code left from an earlier request before a new one may be filled in.
            etSmsCode.getText().clear();
            //给出验证码提示
            if (Api.getUrl().equals("http://staging.example/")) {
                etSmsCode.setText((String) success.getData());
            }
        }
    }
    //获取短信验证码
    @Override
    public String getSmsCode() {
        // Returns the code the user typed, trimmed; it does not request a code from the server.
        return etSmsCode.getText().toString().trim();
    }

    @Override
    public void requestFail(String msg) {
        showShortToast(msg);
    }

    //跳转主页面
    @Override
    public void toMain() {
        // finish keeps the login screen out of the back stack behind MainActivity.
        startActivity(MainActivity.class);
        finish();
    }


}
