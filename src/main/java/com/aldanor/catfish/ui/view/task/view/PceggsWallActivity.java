/*
 * Opens a trial-play web wall through AdWebViewActivity: initView writes its own title and url
 * extras, exposes a package-installed check to page JavaScript, and then delegates.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.aldanor.catfish.AppApplication;
import com.aldanor.catfish.R;
import com.aldanor.catfish.api.BaseUrl;
import com.aldanor.catfish.ui.ad.AdWebViewActivity;
import com.aldanor.catfish.ui.pceggswall.util.SystemUtil;

/**
 * 享玩试玩墙：网页形式，用户 id 为 openId；网页通过 JS 接口 android.isAppInstalled 查询应用是否已安装
 */
public class PceggsWallActivity extends AdWebViewActivity {
    /**
     * Uses the catfish.baseUrl system property when it is set, otherwise BaseUrl.RELESAE_URL; the
     * value is fixed once, when the class loads.
     */
    private static final String WALL_URL = System.getProperty("catfish.baseUrl", BaseUrl.RELESAE_URL) + "pceggswall/index.html";

    @Override
    public void initView(Bundle savedInstanceState) {
        getIntent().putExtra("title", "享玩");
        getIntent().putExtra("url", WALL_URL + "?userid=" + Uri.encode(AppApplication.getOpenId()));
        ((WebView) findViewById(R.id.web_view)).addJavascriptInterface(this, "android");
        super.initView(savedInstanceState);
    }

    @JavascriptInterface
    public boolean isAppInstalled(String packageName) {
        return SystemUtil.isAppInstalled(this, packageName);
    }
}
