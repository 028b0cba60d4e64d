/*
 * Forwards straight to MainActivity, carrying over a non-empty "url" extra from the launching
 * intent, then closes itself.
 */
package com.aldanor.catfish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.aldanor.catfish.ui.MainActivity;

/**
 * 启动页：打开主页，推送带来的 url 一并转交给 MainActivity
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        String url = getIntent().getStringExtra("url");
        // An empty or missing url is not copied, so MainActivity sees no extra at all.
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
        startActivity(intent);
        // finish removes the splash from the back stack, so Back doesn't return to it.
        finish();
    }
}
