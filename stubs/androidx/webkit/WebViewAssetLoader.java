// Stand-in for androidx.webkit's WebViewAssetLoader (webkit is not served): keeps the path matchers it is built from.
package androidx.webkit;

import java.util.ArrayList;
import java.util.List;

import assetloader.PathHandler;
import assetloader.PathMatcher;

/**
 * This loader serves nothing here: it has no shouldInterceptRequest, and HTTP stays off.
 */
public final class WebViewAssetLoader {
    public final List matchers;

    public WebViewAssetLoader(List matchers) {
        this.matchers = matchers;
    }

    /** Collects the host and the path handlers; build() makes one matcher per handler. */
    public static final class Builder {
        private String domain = "appassets.androidplatform.net";
        private final List<Object[]> handlers = new ArrayList<>();

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder addPathHandler(String path, PathHandler handler) {
            handlers.add(new Object[] {path, handler});
            return this;
        }

        public WebViewAssetLoader build() {
            List<PathMatcher> matchers = new ArrayList<>();
            for (Object[] handler : handlers) {
                matchers.add(new PathMatcher(domain, (String) handler[0], false, (PathHandler) handler[1]));
            }
            return new WebViewAssetLoader(matchers);
        }
    }
}
