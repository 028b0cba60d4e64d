/*
 * Turns a double amount into a string with exactly two decimals.
 */
package com.aldanor.catfish.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化
 */
public class BigDecimalUtils {

    /**
     * 保留两位小数（四舍五入），例如 1.005 -> "1.01"，0.0 -> "0.00"
     */
    public static String backTwo(double value) {
        // valueOf works from the double's printed decimal, so halves round up as written, and
        // toPlainString never gives exponent form.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
