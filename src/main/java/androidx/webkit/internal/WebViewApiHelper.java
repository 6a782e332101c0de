package androidx.webkit.internal;

import android.content.pm.PackageInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import j.n0_2;
import j.p0_2;
import j.u_2;

/**
 * Each method forwards one call that exists only from API 26, so calling it on an older release
 * throws NoSuchMethodError.
 */
public abstract class WebViewApiHelper {
    @n0_2
    @u_2
    public static PackageInfo getCurrentWebViewPackage() {
        // Can be null, which AlgorithmicDarkeningFeature checks for.
        return WebView.getCurrentWebViewPackage();
    }

    @u_2
    public static boolean isSafeBrowsingEnabled(@n0_2 WebSettings webSettings) {
        return webSettings.getSafeBrowsingEnabled();
    }

    @p0_2
    @u_2
    public static WebChromeClient getWebChromeClient(@n0_2 WebView webView) {
        return webView.getWebChromeClient();
    }

    @p0_2
    @u_2
    public static WebViewClient getWebViewClient(@n0_2 WebView webView) {
        return webView.getWebViewClient();
    }

    @u_2
    public static void setSafeBrowsingEnabled(@n0_2 WebSettings webSettings, boolean z) {
        webSettings.setSafeBrowsingEnabled(z);
    }
}
