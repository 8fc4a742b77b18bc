package com.teldatia.clinician.helpers;

import java.util.Locale;

/**
 * Writes a size in bytes the way people read it: "850 KB", "12.4 MB".
 */
public class FileSizeHelper {

    public static String fileSizeString(int bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return Math.round(bytes / 1024.0) + " KB";
        if (bytes < 1024 * 1024 * 1024) return String.format(Locale.getDefault(), "%.1f MB", bytes / (1024.0 * 1024));
        return String.format(Locale.getDefault(), "%.1f GB", bytes / (1024.0 * 1024 * 1024));
    }
}
