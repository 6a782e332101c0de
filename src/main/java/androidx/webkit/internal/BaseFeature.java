/*
 * Base for feature flags. Each instance adds itself to a shared static set when constructed. It
 * counts as supported when the subclass reports platform support or when the WebView feature list
 * contains its key.
 */
package androidx.webkit.internal;

import android.os.Build;

import java.util.HashSet;

public abstract class BaseFeature implements SupportedFeature {
    /**
     * Grows with every construction and never shrinks; equals is not overridden, so each instance
     * is a separate entry.
     */
    public static final HashSet allFeatures = new HashSet();
    public final String featureKey;
    public final String name;

    public BaseFeature(String str, String str2) {
        this.name = str;
        this.featureKey = str2;
        // Runs before the subclass constructor body, so subclass fields are still unset when this
        // instance becomes visible in the set.
        allFeatures.add(this);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    public abstract boolean isPlatformSupported();

    // Supported when the WebView APK lists the feature, or its ":dev" variant on eng/userdebug builds.
    public boolean isAllowedForDevBuild() {
        HashSet hashSet = SupportedFeatures.supportedFeatures;
        if (!hashSet.contains(this.featureKey)) {
            String str = Build.TYPE;
            if (!"eng".equals(str) && !"userdebug".equals(str) || !hashSet.contains(this.featureKey + ":dev")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isSupported() {
        // Short-circuits, so the feature list is consulted only when the platform check is false.
        return isPlatformSupported() || isAllowedForDevBuild();
    }
}
