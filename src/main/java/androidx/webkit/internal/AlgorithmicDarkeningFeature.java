/*
 * Decides whether algorithmic darkening can be used. From API 33 the platform supports it
 * directly. Otherwise it depends on the WebView feature list, and below API 29 also on the WebView
 * package's leading version number.
 */
package androidx.webkit.internal;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends BaseFeature {
    public final Pattern versionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        this.versionPattern = Pattern.compile("\\A\\d+");
    }

    @Override
    public final boolean isPlatformSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }

    @Override
    public final boolean isAllowedForDevBuild() {
        if (!super.isAllowedForDevBuild()) {
            return false;
        }
        // From API 29 the feature-list check above is all that is needed.
        if (Build.VERSION.SDK_INT >= 29) {
            return true;
        }
        PackageInfo currentWebViewPackage = WebViewApiHelper.getCurrentWebViewPackage();
        if (currentWebViewPackage == null) {
            return false;
        }
        // A version name that does not start with a digit fails find() and counts as unsupported;
        // otherwise the major number must be 105 or more.
        Matcher matcher = this.versionPattern.matcher(currentWebViewPackage.versionName);
        return matcher.find() && Integer.parseInt(currentWebViewPackage.versionName.substring(matcher.start(), matcher.end())) >= 105;
    }
}
