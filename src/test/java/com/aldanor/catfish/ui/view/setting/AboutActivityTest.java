package com.aldanor.catfish.ui.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.ui.view.about.view.AboutActivity;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void checkVersionShowsUpdateDialogAndStartsDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // 服务端不知道本机版本时答"无更新"
        a.findViewById(R.id.tv_update).performClick();
        AppTestSupport.waitFor(() -> "无更新".equals(ShadowToast.getTextOfLatestToast()));

        System.setProperty("catfish.stub.versionType", "1");
        try {
            a.findViewById(R.id.tv_update).performClick();
            AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.clearProperty("catfish.stub.versionType");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString().contains("优化阅读体验"));
        dialog.findViewById(R.id.tv_update).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        UpdateConfig config = download.getParcelableExtra("app_update_config");
        assertEquals(System.getProperty("catfish.baseUrl") + "apk/app.apk", config.getUrl());
        assertEquals("AldanorCatfish228", config.getFilename());
        assertTrue(!dialog.isShowing());
    }
}
