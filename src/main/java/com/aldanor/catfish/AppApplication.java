/*
 * Process-wide setup: installs multidex first, registers global pull-to-refresh header and footer
 * factories in a static block, then in onCreate initializes the API layer, analytics, debugging,
 * image loading, the ad, novel and video SDKs, the ad cache manager and push services in that
 * order. Static getters read the user's open id, token, name and avatar from shared preferences
 * through getAppContext, under the key constants declared here. The AdCacheManager created in
 * onCreate is exposed statically and released on low memory.
 */
package com.aldanor.catfish;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import app.sdk.api.AdSdk;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.iBookStar.views.YmConfig;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.manager.AdCacheManager;
import com.aldanor.catfish.util.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.yilan.sdk.ui.YLUIInit;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class AppApplication extends BaseApplication {
    private static final String TAG = "AppApplication";
    /**
     * Shared-preference key names; getOpenId, getToken, getUserName and getAvatar each read the
     * string stored under one of them.
     */
    public static final String TOKEN_KEY = "token";
    public static final String NAME_KEY = "name";
    public static final String OPEN_ID_KEY = "openId";
    public static final String AVATAR_KEY = "avatar";
    public static final String IS_LOGIN_KEY = "is_login"; //用户是否完成登录
    public static final String WITHDRAW_BALANCE_KEY = "withdraw_balance";
    public static final String IS_HAVE_PACK_KEY = "is_have_pack";
    public static final String IS_HAVE_SOUND_KEY = "is_have_sound";

    public static final String UMENG_TOKEN_KEY = "umengtoken";

    public static final String CM_GAME_KEY = "cm_game";

    /**
     * Null until onCreate reaches its assignment; onLowMemory releases it without replacing it, so
     * getSdkManager keeps returning the same instance afterwards.
     */
    private static AdCacheManager sdkManager;

    public static AdCacheManager getSdkManager() {
        return sdkManager;
    }

    public static String getOpenId() {
        // No value is cached in this class; each call goes through SPUtils with the application
        // context.
        return SPUtils.getSharedStringData(getAppContext(), OPEN_ID_KEY);
    }

    public static String getToken() {
        return SPUtils.getSharedStringData(getAppContext(), TOKEN_KEY);
    }

    public static String getUserName() {
        return SPUtils.getSharedStringData(getAppContext(), NAME_KEY);
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Runs for each created header: sets the white and black color resources on the
            // layout, then returns a classic header, so every SmartRefreshLayout without its own
            // header gets this style.
            layout.setPrimaryColorsId(R.color.white, android.R.color.black);
            return new ClassicsHeader(context);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20.0F);
        });
    }

    /**
     * Neither counter is read or written in this class.
     */
    public static int activeCount;
    public static int sessionCount;
    public static String getAvatar() {
        return SPUtils.getSharedStringData(getAppContext(), AVATAR_KEY);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the superclass call in attachBaseContext, so secondary dex files
        // are available before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化api
        Api.initialize();
        StatService.autoTrace(this, true, false);
        Stetho.initializeWithDefaults(getApplicationContext());
        Fresco.initialize(getApplicationContext());
        // AdSdk is initialized well before AdCacheManager is constructed below; keep that order if
        // the manager's constructor touches the SDK.
        AdSdk.init(this, "YOUR_AD_SDK_APP_ID", "YOUR_AD_SDK_APP_KEY");
        AdSdk.setDebugMode(false);
        YmConfig.initNovel(this, "YOUR_YM_NOVEL_APP_ID");
        // Only this video SDK's setup is wrapped in try/catch: a failure is printed and startup
        // continues, so sdkManager and push registration still run.
        try {
            YLUIInit.getInstance()
                    .setApplication(this)
                    .setAccessKey("YOUR_YILAN_ACCESS_KEY") //Set Yi Lan access key
                    .setAccessToken("YOUR_YILAN_ACCESS_TOKEN") //Set Yi Lan access token
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getSdkManager returns null until this line has run.
        sdkManager = new AdCacheManager(this);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Both JPush and the Umeng push stack are set up on every application start.
        initThirdPartyPush();
    }

    /**
     * UMConfigure.init must come before PushAgent.getInstance and register; the vendor channels
     * and the click handler follow, and the braces are only scoping blocks.
     */
    private void initThirdPartyPush() {
        {
            // 关闭 log
            UMConfigure.setLogEnabled(false);

            //初始化友盟推送
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");
            PushAgent mPushAgent = PushAgent.getInstance(this);
            // The token string received in onSuccess is logged under the tag walle and nothing
            // more.
            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.i("walle", "--->>> onSuccess, s is " + s);
                }

                @Override
                public void onFailure(String s, String s1) {
                    Log.i("walle", "--->>> onFailure, s is " + s + ", s1 is " + s1);
                }
            });
        }
        /*小米通道*/
        {
            MiPushRegistar.register(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        }
        /*华为通道注册*/
        {
            HuaWeiRegister.register(this);
        }

        /*OPPO通道注册*/
        {
            OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        }
        /*VIVO通道*/
        {
            VivoRegister.register(this);
        }
        //自定义消息点击处理
        {
            // Custom-action notifications only log the message's custom payload at error level;
            // nothing else is done here.
            PushAgent.getInstance(this).setNotificationClickHandler(new UmengNotificationClickHandler() {
                @Override
                public void dealWithCustomAction(Context context, UMessage uMessage) {
                    Log.e(TAG, uMessage.custom);
                }
            });
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Frees cached ads when the system reports low memory; sdkManager is non-null here because
        // onCreate runs before this callback.
        sdkManager.release();
    }
}
