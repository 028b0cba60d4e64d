/*
 * Pins the string that BigDecimalUtils.backTwo returns: 0.0 and 12.5 are padded to two places,
 * 2.344 rounds down to 2.34, and the halfway value 1.005 is expected to round up to 1.01, even
 * though the nearest double to 1.005 lies just below it.
 */
package com.aldanor.catfish.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BigDecimalUtilsTest {

    @Test
    public void backTwoKeepsTwoDecimalsRoundingHalfUp() {
        assertEquals("0.00", BigDecimalUtils.backTwo(0.0));
        assertEquals("12.50", BigDecimalUtils.backTwo(12.5));
        assertEquals("2.34", BigDecimalUtils.backTwo(2.344));
        assertEquals("1.01", BigDecimalUtils.backTwo(1.005));
    }
}
