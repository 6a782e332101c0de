// JW Player SDK stand-in (SDK not served): stores the player licence key the app supplies.
package com.jwplayer.pub.api.license;

import android.content.Context;
import android.content.SharedPreferences;

public class LicenseUtil {
    private static final String PREFS = "jwplayer_license";
    private static final String KEY = "license_key";

    /** Keeps the key for the player; holding a key grants nothing by itself. */
    public void setLicenseKey(Context context, String licenseKey) {
        prefs(context).edit().putString(KEY, licenseKey).apply();
    }

    public String getLicenseKey(Context context) {
        return prefs(context).getString(KEY, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
