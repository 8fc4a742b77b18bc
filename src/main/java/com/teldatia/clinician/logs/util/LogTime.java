package com.teldatia.clinician.logs.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats for the time column of a log row: the clock time ("7:05") and, below it, am or pm.
 */
public class LogTime {

    public static SimpleDateFormat getTimeFormatter() {
        return new SimpleDateFormat("h:mm", Locale.getDefault());
    }

    public static SimpleDateFormat getAmpmFormatter() {
        return new SimpleDateFormat("a", Locale.getDefault());
    }
}
