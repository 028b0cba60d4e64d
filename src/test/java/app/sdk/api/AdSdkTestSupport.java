/*
 * Starts one AdServerHandler per JVM and publishes the address its start() returns under
 * BaseRequest.SERVER_PROPERTY. It then initialises the ad SDK for a test. init calls startServer
 * first, sets the upload data level, and clears the SDK's static initialized flag by reflection,
 * so AdSdk.init runs again with the caller's context. The handler lives in a static field and is
 * returned to every later caller.
 */
package app.sdk.api;

import android.content.Context;

import ad.request.BaseRequest;

import com.torvanix.stub.AdServerHandler;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * 广告 SDK 测试共用：本 JVM 里只启动一次广告服务端替身，用系统属性 torvanix.ad.server 指向它，再按应用的方式初始化 SDK。
 */
public final class AdSdkTestSupport {
    public static final String APP_ID = "YOUR_AD_SDK_APP_ID";
    public static final String APP_KEY = "YOUR_AD_SDK_APP_KEY";
    private static AdServerHandler sServer;

    private AdSdkTestSupport() {
    }

    public static synchronized AdServerHandler startServer() throws IOException {
        if (sServer == null) {
            sServer = new AdServerHandler();
            // The property is written only when the handler is first created; later calls leave it
            // as it is.
            System.setProperty(BaseRequest.SERVER_PROPERTY, sServer.start());
        }
        return sServer;
    }

    /**
     * 启动服务端替身、允许上报数据并初始化 SDK（与 AppApplication 相同的调用）
     */
    public static AdServerHandler init(Context context) throws Exception {
        AdServerHandler server = startServer();
        AdSdk.setGDPRUploadDataLevel(context, AdSdk.UPLOAD_DATA_ALL);
        resetInitState();
        AdSdk.init(context, APP_ID, APP_KEY);
        return server;
    }

    /**
     * SDK 每个进程只初始化一次，而同一 JVM 里前面的测试（或它们的 Application）可能已经初始化过；
     * 这里清掉该标记，让本测试的 init 用本测试的 Application 重新执行
     */
    static void resetInitState() throws Exception {
        Field initialized = AdSdk.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // The field is static, so null is passed as the target; this throws if AdSdk has no
        // boolean field of that exact name.
        initialized.setBoolean(null, false);
    }
}
