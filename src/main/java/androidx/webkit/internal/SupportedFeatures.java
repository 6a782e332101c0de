/*
 * Copies the WebView provider's feature names into a set once, at class initialization; later
 * changes are not seen.
 */
package androidx.webkit.internal;

import java.util.Arrays;
import java.util.HashSet;

public abstract class SupportedFeatures {
    public static final HashSet supportedFeatures = new HashSet(Arrays.asList(WebViewGlueCommunicator.getFactory().getWebViewFeatures()));
}
