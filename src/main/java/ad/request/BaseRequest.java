/*
 * Subclasses supply the URL, headers, body and parsing hooks. onRequestStart runs the POST on the
 * shared TaskExecutor pool and makes a second attempt when shouldRetry() is true. It reports to a
 * RequestListener as onStart, then onSuccess or onFailure, then onFinish. buildParams and
 * getRequestBody assemble the common JSON fields from ConfigManager and Build, with subclass
 * fields layered on top. The static post and resolveUrl are also called directly from other
 * classes, so setting the server property redirects those callers too.
 */
package ad.request;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import ad.cache.ConfigManager;
import app.sdk.api.AdError;
import app.sdk.api.AdResultFactory;
import app.sdk.api.AdSdk;
import app.sdk.cache.util.task.TaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 广告服务端请求基类：拼公共参数，在后台线程 POST JSON，结果交给 RequestListener
 */
public abstract class BaseRequest {
    /**
     * 设置后替换所有服务端地址的协议和域名部分，例如 http://127.0.0.1:8080/adsdk
     */
    public static final String SERVER_PROPERTY = "torvanix.ad.server";

    /**
     * Turns the raw response text into the object handed to RequestListener.onSuccess; an
     * exception thrown here counts as a failed attempt.
     */
    protected abstract Object parseResponse(String response);

    /**
     * Bytes that onRequestStart sends as the POST body; a null result is sent as an empty body.
     */
    protected abstract byte[] getBody();

    protected abstract String getAppId();

    protected abstract Context getContext();

    protected abstract String getAppKey();

    protected abstract void onError(AdError error);

    protected abstract int getRequestType();

    protected abstract String getUrl();

    protected abstract Map<String, String> getHeaders();

    protected abstract String getVersion();

    protected abstract Map<String, Object> getExtraData();

    /**
     * When true, onRequestStart makes two attempts instead of one.
     */
    protected abstract boolean shouldRetry();

    /**
     * Holds the fields shared by every request. A JSONException stops the filling, so the object
     * keeps only the fields put before it. A null context gives an empty package value.
     */
    protected JSONObject buildParams() {
        JSONObject params = new JSONObject();
        ConfigManager config = ConfigManager.getInstance();
        try {
            Context context = getContext();
            params.put("app_key", getAppKey());
            params.put("package", context != null ? context.getPackageName() : "");
            params.put("os", "android");
            params.put("os_vn", Build.VERSION.RELEASE);
            params.put("model", Build.MODEL);
            params.put("sdk_ver", AdSdk.getSdkVersion());
            params.put("session_id", config.getSessionId());
            params.put("channel", config.getChannel());
            params.put("sub_channel", config.getSubChannel(""));
            // Client clock in milliseconds at the moment the parameters are built.
            params.put("ts", System.currentTimeMillis());
        } catch (JSONException e) {
        }
        return params;
    }

    protected JSONObject buildPinfParams() {
        return new JSONObject();
    }

    /**
     * Merge order decides precedence: common fields go in first, then buildPinfParams, then
     * getExtraData, so a later source overwrites a key of the same name. api_ver is written last
     * and always wins. A JSONException is swallowed and the body built so far is returned.
     */
    protected String getRequestBody() {
        JSONObject body = buildParams();
        try {
            JSONObject pinf = buildPinfParams();
            Iterator<String> keys = pinf.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                body.put(key, pinf.get(key));
            }
            Map<String, Object> extra = getExtraData();
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    body.put(entry.getKey(), entry.getValue());
                }
            }
            body.put("api_ver", getVersion());
        } catch (JSONException e) {
        }
        return body.toString();
    }

    /**
     * Everything in the runnable runs on a TaskExecutor thread, so every listener callback arrives
     * off the main thread.
     */
    public void onRequestStart(int requestType, final RequestListener listener) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                String message = "";
                // If shouldRetry() is true the loop runs with i = 2 and then 1, giving two
                // attempts; otherwise it makes one. Only the last failure's message is kept.
                for (int i = shouldRetry() ? 2 : 1; i > 0; i--) {
                    try {
                        // onSuccess sits inside the try, so an exception thrown by the listener
                        // itself also counts as a failed attempt and can trigger the retry.
                        listener.onSuccess(parseResponse(post(getUrl(), getHeaders(), getBody())));
                        listener.onFinish();
                        return;
                    } catch (Exception e) {
                        message = e.toString();
                    }
                }
                // When every attempt fails, the error carries code 4003 and the last exception
                // text. It goes to the subclass first, then to the listener, and onFinish still
                // runs.
                AdError error = AdResultFactory.create("4003", "", message);
                onError(error);
                listener.onFailure(message, error);
                listener.onFinish();
            }
        });
    }

    /**
     * 地址经 SERVER_PROPERTY 替换后 POST，返回应答正文；非 200 抛出 IOException
     */
    public static String post(String url, Map<String, String> headers, byte[] body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(resolveUrl(url)).openConnection();
        try {
            // Connecting and reading each time out after 10 seconds, and the timeout reaches the
            // caller as an IOException.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            OutputStream out = conn.getOutputStream();
            // A null body is written as zero bytes, so the POST still sends a body stream.
            out.write(body != null ? body : new byte[0]);
            out.close();
            // Any status other than 200, including other 2xx codes, is thrown as an IOException
            // with text such as "http 204".
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            // The stream is unwrapped only when the server declares gzip encoding; otherwise the
            // raw bytes are read.
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // Reads 4 KB chunks until read returns 0 or -1. The whole response is held in memory
            // and then decoded as UTF-8.
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            // Runs on success and on every exception path, releasing the connection.
            conn.disconnect();
        }
    }

    /**
     * Returns url unchanged when the property is unset or empty, or when url is null.
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }
}
