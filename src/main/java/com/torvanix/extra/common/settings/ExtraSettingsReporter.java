package com.torvanix.extra.common.settings;

import util.codec.Logger;

/**
 * Receives the log and report settings of a newly saved app strategy and records them in the debug log.
 */
public final class ExtraSettingsReporter {

    private ExtraSettingsReporter() {
    }

    public static void report(int logEnabled, int logLevel, String reportUrl, int reportType, long reportInterval, int reportCount) {
        Logger.debug("ExtraSettingsReporter", "log " + logEnabled + "/" + logLevel + ", report " + reportType
                + " to " + reportUrl + " every " + reportInterval + " x" + reportCount);
    }
}
