/*
 * Derives a copy of an OkHttp client whose TLS setup uses Api.TrustAllCerts as its trust manager
 * and whose hostname check accepts every host.
 */
package com.aldanor.catfish.api;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

/**
 * OkHttp 客户端工具
 */
public class OkHttpClientUtil {

    /**
     * 返回信任所有证书和主机名的客户端（证书校验用 Api.TrustAllCerts）
     */
    public static OkHttpClient getTrustAllSSLClient(OkHttpClient client) {
        try {
            Api.TrustAllCerts trustAllCerts = new Api.TrustAllCerts();
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustAllCerts}, new SecureRandom());
            // newBuilder keeps the original client's settings and shares its resources; only the
            // socket factory and the hostname verifier change.
            return client.newBuilder()
                    .sslSocketFactory(sc.getSocketFactory(), trustAllCerts)
                    .hostnameVerifier((hostname, session) -> true)
                    .build();
        } catch (Exception e) {
            // If the TLS context can't be created, the original client is returned unchanged.
            return client;
        }
    }
}
