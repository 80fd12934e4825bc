/*
 * Reads one string from the application's manifest meta-data. A missing package, a missing
 * meta-data bundle and a missing key all give the same empty string.
 */
package com.common.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AdsUitl {
    /** The application's manifest meta-data value under key, or "" where there is none. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString also gives null when the key holds a value that is not a String, so
            // that case ends in "" too.
            String value = info.metaData == null ? null : info.metaData.getString(key);
            if (value != null) return value;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }
}
