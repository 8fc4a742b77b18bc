/*
 * Writes platform, OS, device, app and locale details as named fields into the node the caller
 * passes, overwriting keys of the same names.
 */
package com.teldatia.clinician.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.teldatia.clinician.Application;

import org.codehaus.jackson.node.ObjectNode;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Describes the device and the app to the server when a device registers or unlocks.
 */
public class ClientData {

    public static void data(ObjectNode node, Application app) {
        node.put("platform", "android");
        node.put("os_version", Build.VERSION.RELEASE);
        node.put("sdk_int", Build.VERSION.SDK_INT);
        node.put("manufacturer", Build.MANUFACTURER);
        node.put("model", Build.MODEL);
        node.put("app_package", app.getPackageName());
        try {
            // Reads this app's own package info; if the lookup fails, only app_version is left out
            // and the remaining fields are still written.
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            node.put("app_version", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays out
        }
        node.put("language", Locale.getDefault().getLanguage());
        node.put("country", Locale.getDefault().getCountry());
        // The zone ID, not an offset, so the server can work out daylight saving.
        node.put("timezone", TimeZone.getDefault().getID());
    }
}
