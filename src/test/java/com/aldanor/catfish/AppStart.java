/*
 * Launches the app from SplashActivity through to MainActivity on a fixed 360x640dp xxhdpi screen
 * with native graphics. It lets the main looper run for about 3 s, prints the text of visible
 * TextViews by walking the decor view tree, and renders the decor view into a bitmap saved as
 * main.png. The test asserts nothing beyond what openMain checks; it exists to produce console
 * output and a screenshot.
 */
package com.aldanor.catfish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldanor.catfish.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 启动命令（README）：mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * 后端替身已由 StubBackend 启动；启动 SplashActivity，跟到 MainActivity，打印屏幕上的文字，
 * 把屏幕存成 target/screens/main.png（系统属性 catfish.screens 可另指目录）。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = AppTestSupport.openMain(0);
        System.out.println("SplashActivity -> " + main.getClass().getName());
        // Runs queued main-thread work, such as network results posted back, so the printed text
        // and image show loaded content.
        AppTestSupport.idle(3000);
        View decor = main.getWindow().getDecorView();
        printTexts(decor);
        // The decor view has been laid out by setup, so its size is the window size; ARGB_8888
        // keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The catfish.screens property overrides the directory; otherwise target/screens under the
        // working directory is used. mkdirs is fine when the directory already exists.
        File dir = new File(System.getProperty("catfish.screens", System.getProperty("user.dir") + "/target/screens"));
        dir.mkdirs();
        File png = new File(dir, "main.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + png);
    }

    /** 只打印屏幕上看得见的文字 */
    private static void printTexts(View view) {
        // A hidden view or one with no on-screen area returns before the recursion, so its whole
        // subtree is skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
