/*
 * Static entry point of the SDK for initialization, consent level, channel labels, per-network
 * user data and debug logging, each forwarding to shared singletons such as ConfigManager,
 * ConnectionStatus and DataUploader. init reads the stored consent level on every call and pushes
 * it to DataUploader. The config manager, app strategy and uploaders are set up only once, on the
 * first call that reaches that step. A stored level of UPLOAD_DATA_NONE makes init report an error
 * and hold back onSuccess, so the level is meant to be set through setGDPRUploadDataLevel first.
 */
package app.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import ad.cache.ConfigManager;
import ad.cache.ConnectionStatus;
import ad.cache.SdkConstants;
import util.codec.DataUploader;
import strategy.AppStrategy;
import strategy.AppStrategyManager;

import com.torvanix.activity.TorvaNixGdprAuthActivity;
import com.torvanix.extra.upload.ExtraUploader;

import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AdSdk {

    /**
     * Set to true before the one-time setup runs and never reset, so a failure partway through
     * setup is not retried by later calls.
     */
    private static boolean initialized = false;
    public static boolean debugMode = false;

    /**
     * Consent levels, stored by ConnectionStatus and mirrored into DataUploader.
     */
    public static final int UPLOAD_DATA_ALL = 0;
    public static final int UPLOAD_DATA_DEVICE = 1;
    public static final int UPLOAD_DATA_NONE = 2;

    private AdSdk() {
    }

    public static void init(Context context, String appId, String appKey) {
        init(context, appId, appKey, null);
    }

    /**
     * @param subChannel 子渠道号
     */
    public static void setSubChannel(String subChannel) {
        // Accepts only non-empty values of up to 128 characters that match the pattern. For
        // example, "promo_2" is stored, while "promo 2" is rejected because of the space.
        if (!TextUtils.isEmpty(subChannel) && subChannel.length() <= 128) {
            String pattern = "[A-Za-z0-9_\\-]+";
            boolean isMatch = Pattern.matches(pattern, subChannel);
            if (isMatch) {
                ConfigManager.getInstance().setSubChannel(subChannel);
            } else {
                Log.e(SdkConstants.TAG, "SubChannel contain illegal character！");
            }
        } else {
            // This branch also runs for null or empty input, not only for long values.
            Log.e(SdkConstants.TAG, "SubChannel's length is over 128.");
        }
    }

    // 初始化
    public static void init(Context context, String appId, String appKey, InitCallback callback) {
        // Any exception or error is swallowed by the outer catch, and then neither callback method
        // runs.
        try {
            if (context == null) {
                if (callback != null) {
                    callback.onError("init: Context is null!");
                }
                Log.e(SdkConstants.TAG, "init: Context is null!");
                return;
            }
            // 是否同意隐私政策
            boolean continueInit = true;
            ConnectionStatus cs = ConnectionStatus.getInstance(context.getApplicationContext());
            // A stored level of none gives an error callback and holds back onSuccess, yet the
            // rest of the setup below still runs.
            if (cs.getUploadDataLevel() == UPLOAD_DATA_NONE) {
                continueInit = false;
                Log.e(SdkConstants.TAG, "Upload data level is FORBIDDEN, must called 'setGDPRUploadDataLevel' to set the level!");
                if (callback != null) {
                    callback.onError("Upload data level is FORBIDDEN, must called 'setGDPRUploadDataLevel' to set the level!");
                }
            }
            try {
                ExtraUploader.getInstance();
                ExtraUploader.configure("", SdkConstants.SDK_KEY);
            } catch (Throwable t) {
            }
            // Runs on every call, so DataUploader follows the level stored in ConnectionStatus.
            DataUploader.setUploadLevel(getGdprUploadDataLevel(context));
            // 是否初始化
            if (!initialized) {
                initialized = true;

                // init config manager
                ConfigManager.getInstance().init(context.getApplicationContext(), appId, appKey);

                // 获取对应appId 后台配置信息
                AppStrategy appStrategy = AppStrategyManager.getInstance(context.getApplicationContext()).getStrategy(appId);
                // 策略过期或不存在时向服务端更新
                if (AppStrategyManager.getInstance(context.getApplicationContext()).isTimeout(appId)) {
                    // A timed-out strategy triggers a fetch, but this call goes on with the
                    // strategy read above, which may be null.
                    AppStrategyManager.getInstance(context.getApplicationContext()).fetchStrategy(appId, appKey);
                }
                // Without a strategy, ExtraUploader gets a zero retry count and interval, and its
                // platform fields are left empty.
                int retryCount = 0;
                int userInterval = 0;
                try {
                    String platformId = "";
                    String platformKey = "";
                    String platformSecret = "";
                    String region = "";
                    if (appStrategy != null) {
                        platformId = appStrategy.getPlatformId();
                        platformKey = appStrategy.getPlatformKey();
                        platformSecret = appStrategy.getPlatformSecret();
                        region = appStrategy.getRegion();
                        retryCount = appStrategy.getRetryCount();
                        userInterval = appStrategy.getUploadInterval();
                    }
                    ExtraUploader.getInstance().init(context.getApplicationContext(), appId, appKey,
                            retryCount,
                            userInterval,
                            platformId, platformKey, platformSecret, region);
                } catch (Throwable t) {
                }

                try {
                    // 上传地址
                    String uploadUrl = "https://upload.adsdk.example/v2/da";
                    // The default address is replaced by getUploadUrl only when getCustomUrl is
                    // non-empty.
                    if (appStrategy != null && !TextUtils.isEmpty(appStrategy.getCustomUrl())) {
                        uploadUrl = appStrategy.getUploadUrl();
                    }
                    DataUploader.setUploadUrl(uploadUrl);
                } catch (Exception | Error e) {
                    // Returning here skips the callback, so neither onSuccess nor onError is
                    // called.
                    return;
                }
            }
            if (continueInit && callback != null) {
                callback.onSuccess();
            }
        } catch (Exception | Error e) {

        }
    }

    // 设置 GDPR 用户同意级别
    public static void setGDPRUploadDataLevel(Context context, int newLevel) {
        if (context == null) {
            Log.e(SdkConstants.TAG, "setGDPRUploadDataLevel: context should not be null");
            return;
        }
        // The raw value is stored even when it is not one of the three levels; DataUploader is
        // updated only for valid ones. Example: 5 is logged as invalid and saved, while
        // DataUploader keeps its previous level.
        ConnectionStatus.getInstance(context).setUploadDataLevel(newLevel);

        int level = UPLOAD_DATA_NONE;
        switch (newLevel) {
            case UPLOAD_DATA_ALL:
                level = UPLOAD_DATA_ALL;
                break;
            case UPLOAD_DATA_DEVICE:
                level = UPLOAD_DATA_DEVICE;
                break;
            case UPLOAD_DATA_NONE:
                level = UPLOAD_DATA_NONE;
                break;
            default:
                Log.e(SdkConstants.TAG, "level must be  (SDK.UPLOAD_DATA_ALL|UPLOAD_DATA_DEVICE|UPLOAD_DATA_NONE)");
                level = -1; //参数错误
                break;
        }

        if (level != -1) {
            DataUploader.setUploadLevel(level);
        }
    }

    // 查询用户已同意（某种级别的）隐私政策
    public static boolean isGdprConsented(Context context) {
        // Delegates to ConnectionStatus, which decides what counts as consent.
        ConnectionStatus cs = ConnectionStatus.getInstance(context);
        return cs.isConsented();
    }

    // 设置渠道
    public static void setChannel(String channel) {
        if (!TextUtils.isEmpty(channel) && channel.length() <= 128) {
            String pattern = "[A-Za-z0-9_\\-]+";
            boolean isMatch = Pattern.matches(pattern, channel);
            if (isMatch) {
                ConfigManager.getInstance().setChannel(channel);
            } else {
                Log.e(SdkConstants.TAG, "Channel contain illegal character！");
            }
        } else {
            Log.e(SdkConstants.TAG, "Channel's length is over 128.");
        }
    }

    public static void setExtraInfo(Map<String, String> extraInfo) {
        ConfigManager.getInstance().setExtraInfo(extraInfo);
    }

    /**
     * User data is kept in ConnectionStatus per network firm id.
     */
    public static void setUserData(Context context, int networkFirmId, Map<String, Object> userData) {
        ConnectionStatus cs = ConnectionStatus.getInstance(context);
        cs.setUserData(networkFirmId, userData);
    }

    public static Map<String, Object> getUserData(Context context, int networkFirmId) {
        ConnectionStatus cs = ConnectionStatus.getInstance(context);

        return cs.getUserData(networkFirmId);
    }

    // 获取隐私设置
    public static int getGdprUploadDataLevel(Context context) {
        ConnectionStatus cs = ConnectionStatus.getInstance(context);

        return cs.getUploadDataLevel();
    }

    // 显示隐私请求
    public static void showGdprAuth(Activity context) {
        ConnectionStatus cs = ConnectionStatus.getInstance(context);
        // Opens the consent screen; FLAG_ACTIVITY_NEW_TASK starts it in a new task.
        Intent intent = new Intent(context, TorvaNixGdprAuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static void logNetworkEvent(String pid, String format, String api, String state, String extra) {
        // Silent unless setDebugMode(true). Each event is logged as one JSON line under the SDK
        // tag with _network appended, and JSON errors are ignored.
        if (debugMode) {
            try {
                JSONObject log = new JSONObject();
                log.put("placementId", pid);
                log.put("adtype", format);
                log.put("api", api);
                log.put("result", state);
                log.put("reason", extra);
                Log.i(SdkConstants.TAG + "_network", log.toString());
            } catch (Throwable ignored) {
            }
        }
    }

    public  static  String getSdkVersion(){return "" ; };
}
