/*
 * Adds common headers to every OkHttp request, namely the installed versionCode and, when one is
 * saved, the login token, then passes the request down the chain.
 */
package com.aldanor.catfish.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.util.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头：每个请求都带上本机的版本号（versionCode），登录后还带上 token
 */
public class OkHttpHeadInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        Context context = BaseApplication.getAppContext();
        try {
            // header() replaces any existing value of the same name rather than adding a second
            // one. If the package lookup fails, the request goes out without versionCode.
            builder.header("versionCode", String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // 登录时保存的 token（同 AppApplication.getToken()，这里不依赖 AppApplication）
        String token = SPUtils.getSharedStringData(context, "token");
        // A null or empty token sends no token header at all.
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        // The token is read from preferences on every request, so a newly saved token applies from
        // the next call.
        return chain.proceed(builder.build());
    }
}
