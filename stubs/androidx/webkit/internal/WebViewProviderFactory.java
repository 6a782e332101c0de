// Stand-in for androidx.webkit's WebViewProviderFactory (webkit is not served): what the WebView APK's support glue offers.
package androidx.webkit.internal;

public interface WebViewProviderFactory {
    /**
     * The library's factory declares many more methods.
     */
    String[] getWebViewFeatures();
}
