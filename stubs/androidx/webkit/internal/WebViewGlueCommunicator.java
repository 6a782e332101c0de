// Stand-in for androidx.webkit's WebViewGlueCommunicator (webkit is not served): this host's WebView has no support glue, so it lists no features.
package androidx.webkit.internal;

public final class WebViewGlueCommunicator {
    /**
     * The library loads this factory from the installed WebView instead.
     */
    private static final WebViewProviderFactory FACTORY = () -> new String[0];

    public static WebViewProviderFactory getFactory() {
        return FACTORY;
    }
}
