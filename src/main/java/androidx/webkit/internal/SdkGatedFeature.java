/*
 * Uses a variant code to decide platform support. Codes 0, 1, 3 and 4 are always supported, 2
 * never is, 5 needs API 28 and any other needs API 29. When unsupported, BaseFeature falls back to
 * the WebView feature list.
 */
package androidx.webkit.internal;

import android.os.Build;

public final class SdkGatedFeature extends BaseFeature {

    public final int variant;

    public SdkGatedFeature(String str, String str2, int i) {
        super(str, str2);
        this.variant = i;
    }

    @Override
    public final boolean isPlatformSupported() {
        switch (this.variant) {
            case 0:
            case 1:
            case 3:
            case 4:
                return true;
            case 2:
                return false;
            case 5:
                return Build.VERSION.SDK_INT >= 28;
            default:
                return Build.VERSION.SDK_INT >= 29;
        }
    }
}
