/*
 * Logs each request's method and URL, then the response code and URL, under the HTTP log tag.
 */
package com.aldanor.catfish.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求日志
 */
public class OkHttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(ApiServiceKey.LOG_HTTP, request.method() + " " + request.url());
        // If proceed throws, the exception propagates and only the first line has been logged.
        Response response = chain.proceed(request);
        Log.d(ApiServiceKey.LOG_HTTP, response.code() + " " + request.url());
        return response;
    }
}
