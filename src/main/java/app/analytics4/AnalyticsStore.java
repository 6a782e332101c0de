package app.analytics4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The app and device values that go with player analytics: read once from the context when the
 * player is built, then handed to the player setup and to the web view page.
 */
public final class AnalyticsStore {
    public final String bundleId;
    public final String appName;
    public final String appVersion;
    public final String deviceModel;
    public final String osVersion;

    public AnalyticsStore(Context context) {
        this.bundleId = context.getPackageName();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        this.appName = applicationInfo == null ? "" : String.valueOf(context.getPackageManager().getApplicationLabel(applicationInfo));
        String version;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(this.bundleId, 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        this.appVersion = version == null ? "" : version;
        this.deviceModel = Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;
    }
}
