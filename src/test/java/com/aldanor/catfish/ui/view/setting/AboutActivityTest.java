/*
 * Tests the update check on the About screen. While the installed version code is older than the
 * published one, tapping update shows a dialog whose update button starts DownloadService with an
 * UpdateConfig. Once the package's version code is raised to the published value, the same tap
 * only shows a toast. Both halves share one activity and must run in this order, because the
 * second half checks that the latest dialog is still the one from the first.
 */
package com.aldanor.catfish.ui.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
        // 清单里的 2.2.7（227）旧于发布的 228：可选更新，点更新开始下载
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        a.findViewById(R.id.tv_update).performClick();
        // The update info is fetched asynchronously, so the test waits for a dialog that is
        // actually showing.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString().contains("优化阅读体验"));
        dialog.findViewById(R.id.tv_update).performClick();
        // The download is observed as the next started service intent, and its configuration
        // travels as a parcelable extra under this key.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        UpdateConfig config = download.getParcelableExtra("app_update_config");
        assertEquals(System.getProperty("catfish.baseUrl") + "apk/app.apk", config.getUrl());
        // The expected file name ends in 228, the published version code, and the URL is built
        // from the same base URL as every other request.
        assertEquals("AldanorCatfish228", config.getFilename());
        assertTrue(!dialog.isShowing());

        // 装的已是 228：无更新，不再弹窗
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 228;
        // The versionCode of the mutable package info was raised to 228 just before this tap,
        // without rebuilding the activity, so this check reads the new value.
        a.findViewById(R.id.tv_update).performClick();
        AppTestSupport.waitFor(() -> "无更新".equals(ShadowToast.getTextOfLatestToast()));
        // The same dialog instance means the second check opened no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
