// JW Player SDK stand-in (SDK not served): answers web view requests under one path with local content.
package assetloader;

import android.webkit.WebResourceResponse;

public interface PathHandler {
    /** The response for the path under the handler's prefix, or null when there is none. */
    WebResourceResponse handle(String path);
}
