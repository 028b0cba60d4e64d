/*
 * Adds the video channel fragment to MainActivity's content view and checks how its web view
 * client handles progress and links. A link that only adds a query to the channel address stays in
 * the page. A smallvideo path starts the video activity with the link as its url extra, and
 * another path starts the in-app web page. Both the request-based and the String-based
 * shouldOverrideUrlLoading overloads are exercised.
 */
package com.aldanor.catfish.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.aldanor.catfish.R;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.ad.AdWebViewActivity;
import com.aldanor.catfish.widget.TouchWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

/**
 * 百度视频频道页（应用里没有实例化，这里放进主页）：小视频链接开视频页，其它链接开站内网页
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduVideoFragmentTest {

    /** 页内点链接时 WebView 交给 WebViewClient 的请求 */
    static WebResourceRequest request(String url) {
        // Mimics a user tap in the main frame: a GET with a gesture, no redirect and no headers.
        // The video activity test builds its link requests with it too.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void channelPageLinks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaiduVideoFragment fragment = new BaiduVideoFragment();
        // commitNow runs the transaction at once, so getView() is ready on the next line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TouchWebView web = fragment.getView().findViewById(R.id.web_view);
        String home = System.getProperty("catfish.baseUrl") + "cpu/1085/YOUR_BAIDU_APP_ID";
        assertEquals(home, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        View progress = fragment.getView().findViewById(R.id.progress_bar);
        // The client callbacks are called directly: page start shows the progress bar, and page
        // finish hides it and makes the web view visible.
        client.onPageStarted(web, home, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, home);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        // 频道页自身的链接（翻页）留在页内
        assertFalse(client.shouldOverrideUrlLoading(web, request(home + "?page=2")));
        // Each getNextStartedActivity call removes the intent it returns, so each check reads the
        // launch caused by the call just before it.
        assertTrue(client.shouldOverrideUrlLoading(web, request(home + "/smallvideo/1")));
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(BaiduVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(home + "/smallvideo/1", video.getStringExtra("url"));
        assertTrue(client.shouldOverrideUrlLoading(web, request(home + "/detail/1")));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(AdWebViewActivity.class.getName(), page.getComponent().getClassName());

        // Android 6 及以下只调用按地址的重载：频道页链接留在页内，小视频链接同样打开视频页
        assertFalse(client.shouldOverrideUrlLoading(web, home + "?page=2"));
        // The String overload sends a smallvideo link to the video activity, the same as the
        // request overload.
        assertTrue(client.shouldOverrideUrlLoading(web, home + "/smallvideo/1"));
        assertEquals(BaiduVideoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
