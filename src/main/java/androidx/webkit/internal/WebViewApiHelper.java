/*
 * Wraps WebView and WebSettings calls for the current WebView package, Safe Browsing and the
 * installed clients in static, non-inlined methods.
 */
package androidx.webkit.internal;

import android.content.pm.PackageInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.DoNotInline;

public abstract class WebViewApiHelper {
    @NonNull
    @DoNotInline
    public static PackageInfo getCurrentWebViewPackage() {
        // The platform returns null when no WebView provider is available;
        // AlgorithmicDarkeningFeature checks for that case.
        return WebView.getCurrentWebViewPackage();
    }

    @DoNotInline
    public static boolean isSafeBrowsingEnabled(@NonNull WebSettings webSettings) {
        return webSettings.getSafeBrowsingEnabled();
    }

    @Nullable
    @DoNotInline
    public static WebChromeClient getWebChromeClient(@NonNull WebView webView) {
        // Null when no client has been set on this WebView.
        return webView.getWebChromeClient();
    }

    @Nullable
    @DoNotInline
    public static WebViewClient getWebViewClient(@NonNull WebView webView) {
        // Null when no client has been set on this WebView.
        return webView.getWebViewClient();
    }

    @DoNotInline
    public static void setSafeBrowsingEnabled(@NonNull WebSettings webSettings, boolean z) {
        webSettings.setSafeBrowsingEnabled(z);
    }
}
