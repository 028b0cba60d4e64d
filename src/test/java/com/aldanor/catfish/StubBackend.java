/*
 * JUnit RunListener that Surefire can call before any test to start the StubServer once. It
 * publishes the server's base URL as catfish.baseUrl and the same URL plus adsdk as
 * torvanix.ad.server.
 */
package com.aldanor.catfish;

import com.aldanor.catfish.stub.StubServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.IOException;

/**
 * 测试共用：本 JVM 里只启动一次后端替身（stubs/ 的 StubServer），并用系统属性 catfish.baseUrl 让 Api 指向它。
 * 须在 Api 第一次使用之前调用：Surefire 把本类注册为 RunListener，在任何测试之前启动。
 */
public final class StubBackend extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        start();
    }

    public static synchronized String start() throws IOException {
        // An already set catfish.baseUrl counts as started, so repeated calls, or a preset
        // property, start no server.
        if (System.getProperty("catfish.baseUrl") == null) {
            String base = new StubServer().start();
            System.setProperty("catfish.baseUrl", base);
            System.setProperty("torvanix.ad.server", base + "adsdk");
        }
        return System.getProperty("catfish.baseUrl");
    }
}
