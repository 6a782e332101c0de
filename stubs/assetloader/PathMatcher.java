// JW Player SDK stand-in (SDK not served): matches web view request URLs on one host and path prefix to their handler.
package assetloader;

import android.net.Uri;

public final class PathMatcher {
    public final String authority;
    public final String prefix;
    public final boolean httpEnabled;
    public final PathHandler handler;

    public PathMatcher(String authority, String prefix, boolean httpEnabled, PathHandler handler) {
        this.authority = authority;
        this.prefix = prefix;
        this.httpEnabled = httpEnabled;
        this.handler = handler;
    }

    /** The handler for the URL, or null when the URL is not under this host and prefix. */
    public PathHandler match(Uri uri) {
        boolean schemeAllowed = "https".equals(uri.getScheme()) || (httpEnabled && "http".equals(uri.getScheme()));
        if (!schemeAllowed || !authority.equals(uri.getAuthority()) || uri.getPath() == null
                || !uri.getPath().startsWith(prefix)) {
            return null;
        }
        return handler;
    }

    /** The part of the path after the prefix. */
    public String suffixPath(String path) {
        return path.substring(prefix.length());
    }
}
