// Stand-in for androidx.webkit's WebViewAssetLoader (webkit is not served): keeps the path matchers it is built from.
package androidx.webkit;

import java.util.List;

public final class WebViewAssetLoader {
    public final List matchers;

    public WebViewAssetLoader(List matchers) {
        this.matchers = matchers;
    }
}
