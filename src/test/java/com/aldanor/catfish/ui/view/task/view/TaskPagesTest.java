package com.aldanor.catfish.ui.view.task.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.LoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskPagesTest {
    private final String mBase = System.getProperty("catfish.baseUrl");

    @Test
    public void taskDetailsShowsItsUrlAndTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity.class)
                .putExtra("url", mBase + "h5/invite").putExtra("title", "邀请好友");
        TaskDetailsActivity activity = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
        assertEquals("邀请好友", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(mBase + "h5/invite", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void offerWallOpensForTheUser() {
        LoginResult user = AppTestSupport.login(RuntimeEnvironment.getApplication(), TaskTestSupport.newPhone());
        PceggsWallActivity activity = Robolectric.buildActivity(PceggsWallActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("享玩", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(mBase + "pceggswall/index.html?userid=" + user.getOpenId(), shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
    }

    @Test
    public void novelScreenHoldsTheNovelPage() {
        ReadNovelActivity activity = Robolectric.buildActivity(ReadNovelActivity.class).setup().get();
        assertEquals("小说赚金币", activity.tvTitle.getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof ReadeNovelFragment);
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView());
        activity.iconBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
