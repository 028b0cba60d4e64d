/*
 * Checks three CommonUseUtils helpers under Robolectric with a plain Application: the
 * mobile-number check, copying text to the system clipboard and reading a whole stream as UTF-8
 * text.
 */
package com.aldanor.catfish.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUseUtilsTest {

    @Test
    public void isMobileNOAcceptsOnlyElevenDigitMainlandNumbers() {
        // Prefixes 13 and 19 are accepted while 12 is rejected; a length of 10 or 12 digits, a
        // letter, an empty string or null also fails.
        assertTrue(CommonUseUtils.isMobileNO("13812345678"));
        assertTrue(CommonUseUtils.isMobileNO("19912345678"));
        assertFalse(CommonUseUtils.isMobileNO("12812345678"));
        assertFalse(CommonUseUtils.isMobileNO("1381234567"));
        assertFalse(CommonUseUtils.isMobileNO("138123456789"));
        assertFalse(CommonUseUtils.isMobileNO("1381234567a"));
        assertFalse(CommonUseUtils.isMobileNO(""));
        assertFalse(CommonUseUtils.isMobileNO(null));
    }

    @Test
    public void copyPutsTextOnClipboard() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(CommonUseUtils.copy(context, "http://share.example/a"));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back through the platform ClipboardManager, as item 0 of the
        // primary clip.
        assertEquals("http://share.example/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void readStreamReadsWholeStreamAsUtf8() throws Exception {
        // new char[5000] is filled with '\0' and each one is replaced by 'x'. Together with the
        // multi-byte characters at the start, this makes an input of more than 5000 bytes, so any
        // reader with a smaller buffer has to loop, and the characters have to survive decoding.
        String script = "var 广告 = 1;\n".concat(new String(new char[5000]).replace('\0', 'x'));
        assertEquals(script, CommonUseUtils.readStream(new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8))));
    }
}
