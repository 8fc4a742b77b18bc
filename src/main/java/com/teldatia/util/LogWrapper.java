package com.teldatia.util;

import android.util.Log;

/**
 * Thin wrapper around {@link Log} so that logging can be found and switched in one place.
 */
public class LogWrapper {
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
