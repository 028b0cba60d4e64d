/*
 * Builds and holds the single Retrofit instance used for REST calls, backed by an OkHttp client
 * with a 100 MB disk cache, fixed timeouts and a cache-control rewriting interceptor. initialize
 * must run before createApi, which turns a service interface such as ApiService into a live proxy.
 * initObservable then runs each returned Observable on the io scheduler and delivers its results
 * on the Android main thread. NetWorkUtils decides, per request, whether responses are fetched
 * from the network or served from cache. The endpoint comes from a system property and falls back
 * to the release address.
 */
package com.aldanor.catfish.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.util.NetWorkUtils;

import java.io.File;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class Api {
    public static String TOKEN = "";
    /**
     * getOkHttpClient applies both timeouts in milliseconds, so 7676 here means 7676 ms.
     */
    public static final int CONNECT_TIME_OUT = 7676;
    public static final int READ_TIME_OUT = 7676;
    /**
     * Null until initialize runs, so calling createApi before that throws a NullPointerException.
     */
    private static volatile Retrofit retrofit;

    /**
     * A JVM system property named catfish.baseUrl overrides the endpoint; without it, the release
     * address from BaseUrl is used.
     */
    private static String baseUrl = System.getProperty("catfish.baseUrl", BaseUrl.RELESAE_URL);
    private static CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private static OkHttpClient getTrustAllSSLClient(OkHttpClient client) {
        return OkHttpClientUtil.getTrustAllSSLClient(client);
    }

    @NonNull
    public static String getCacheControl() {
        // When connected this returns "max-age=0", so any cached copy counts as stale at once;
        // offline it allows only cached copies up to two days stale.
        return NetWorkUtils.isNetConnected(BaseApplication.getAppContext()) ? CACHE_CONTROL_AGE
                : CACHE_CONTROL_CACHE;
    }


    /**
     * 云端响应头拦截器，用来配置缓存策略
     */
    private static final Interceptor mRewriteCacheControlInterceptor = chain -> {
        Request request = chain.request();
        String cacheControl = request.cacheControl().toString();

        // Offline, a request with no Cache-Control of its own is forced to the network, and one
        // carrying any directive is forced to the cache; online, the request passes through
        // unchanged.
        if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            request = request.newBuilder()
                    .cacheControl(TextUtils.isEmpty(cacheControl) ? CacheControl.FORCE_NETWORK : CacheControl.FORCE_CACHE)
                    .build();
        }
        Response originalResponse = chain.proceed(request);
        if (NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
            return originalResponse.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // Offline responses are marked usable from cache for CACHE_STALE_SEC, that is 172800
            // seconds.
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + Api.CACHE_STALE_SEC)
                    .removeHeader("Pragma")
                    .build();
        }
    };
    /**
     * This is a compile-time constant, so the forward reference to CACHE_STALE_SEC is legal; its
     * value is "only-if-cached, max-stale=172800".
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + Api.CACHE_STALE_SEC;
    private static final String CACHE_CONTROL_AGE = "max-age=0";

    /**
     * 设置通用缓存时长
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;

    public static class TrustAllCerts implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static String getUrl() {
        return baseUrl;
    }

    /**
     * 设置endpoint
     */
    private static void initRetrofit(String url) {
        // Builds only once; a later call keeps the first instance even if it passes a different
        // url.
        if (retrofit == null) {
            // The lenient parsing and the fixed date pattern apply to every response converted
            // through this Retrofit instance, and null fields are written out in request bodies.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .setLenient()
                    .enableComplexMapKeySerialization()
                    .serializeNulls()
                    .setPrettyPrinting()
                    .disableHtmlEscaping()
                    .create();
            retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(url)
                    .build();
        }

    }

    public static void initialize() {
        initRetrofit(baseUrl);
    }

    /**
     * Cancels the group and then drops it, so a second call finds null and does nothing.
     */
    public static void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /**
     * 为网络请求设置调度线程
     */
    public static <T> rx.Observable<T> initObservable(rx.Observable<T> o) {
        // Subscription work and unsubscription run on the io pool, while onNext, onError and
        // onCompleted arrive on the main thread.
        return o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 创建网络请求接口的实例
     */
    public static <T> T createApi(Class<T> service) {
        // initialize must have run first; each call returns a new proxy for the interface, backed
        // by the shared client.
        return retrofit.create(service);
    }


    /**
     * 生成okhttp客户端
     */
    private static OkHttpClient getOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Responses are stored in a "cache" folder under the app cache directory, capped at 100 *
        // 1024 * 1024 = 104857600 bytes.
        File httpCacheDirectory = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
        Cache cache = new Cache(httpCacheDirectory, 100 * 1024 * 1024);
        // The rewrite interceptor is registered twice: as an application interceptor it runs
        // before OkHttp's cache lookup, and as a network interceptor it edits the response before
        // the cache stores it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                .addInterceptor(mRewriteCacheControlInterceptor)
                .retryOnConnectionFailure(true)
                .addInterceptor(new OkHttpHeadInterceptor())
                .addInterceptor(new OkHttpInterceptor())
                .cache(cache)
                .addNetworkInterceptor(mRewriteCacheControlInterceptor);
        builder.sslSocketFactory(createSSLSocketFactory());

        return builder.build();
    }

    private static SSLSocketFactory createSSLSocketFactory() {

        SSLSocketFactory ssfFactory;

        try {
            // Creates a TLS context with the default key and trust managers; if any step throws,
            // the method returns null instead of passing the exception on.
            SSLContext sc = SSLContext.getInstance("TLS");
            // null: use the platform's default trust managers
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            ssfFactory = null;
        }

        return ssfFactory;
    }

}
