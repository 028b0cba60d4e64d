/*
 * Passes the string straight to util.codec.Base64.decode, with no checks of its own.
 */
package com.aldanor.catfish.util;

import util.codec.Base64;

/**
 * Base64 工具：解码交给已有的 util.codec.Base64
 */
public class Base64Utils {

    public static byte[] decode(String s) {
        return Base64.decode(s);
    }
}
