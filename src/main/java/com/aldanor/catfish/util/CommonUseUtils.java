/*
 * Provides three independent static helpers: a clipboard copy, a check for mainland mobile
 * numbers, and a read of a whole stream as UTF-8 text. They share only the compiled number
 * pattern.
 */
package com.aldanor.catfish.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * 常用工具：复制、手机号校验、读取流
 */
public class CommonUseUtils {

    /**
     * Compiled once and reused; matches() requires the whole string to fit, so a trailing space
     * makes it fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    //复制内容到剪切板，失败返回 false，不抛异常
    public static boolean copy(Context context, String content) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Any failure here, including a null clipboard service, is caught below and turned
            // into false.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //是否为大陆手机号（11位，1开头，第二位3-9）
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    //按 UTF-8 读取整个流
    public static String readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Bytes are collected first and decoded once, so a multi-byte character split across
            // two 4096-byte reads stays whole.
            return out.toString("UTF-8");
        } finally {
            // The stream is closed even when a read throws, so callers must not use it afterwards.
            in.close();
        }
    }
}
