/*
 * One test on the sound switch in shared preferences, using BaseApplication as the app context.
 */
package com.aldanor.catfish.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.aldanor.catfish.basecore.baseapp.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 设置页的声音开关：写入后，提示音的读取方读到同一个值；没设置过时默认开启
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SPUtilsTest {

    @Test
    public void soundSettingReadsBackWhatSettingsScreenWrites() {
        Context context = BaseApplication.getAppContext();
        // Each Robolectric test starts with empty preferences, so this first read exercises the
        // default for a key that was never set.
        assertTrue(SPUtils.getSharedSoundBooleanData(context, "is_have_sound"));

        // The value is written with the plain boolean setter and read back with the sound getter,
        // so both must use the same preferences store.
        SPUtils.setSharedBooleanData(context, "is_have_sound", false);
        assertFalse(SPUtils.getSharedSoundBooleanData(context, "is_have_sound"));

        SPUtils.setSharedBooleanData(context, "is_have_sound", true);
        assertTrue(SPUtils.getSharedSoundBooleanData(context, "is_have_sound"));
    }
}
