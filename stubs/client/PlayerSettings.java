// JW Player SDK stand-in (SDK not served): the player web view's client: serves the local assets under the intercepted host, and hands the loaded page to the startup timing.
package client;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewAssetLoader;

import app.analytics4.StartupTimingListener;
import assetloader.PathHandler;
import assetloader.PathMatcher;

public class PlayerSettings extends WebViewClient {
    public final Context context;
    /** Holds the path matchers of the intercepted host. */
    public final WebViewAssetLoader assetLoader;
    public final StartupTimingListener timingListener;
    /** The ids of the player's event handlers, joined. */
    public final String handlerIds;

    public PlayerSettings(Context context, WebViewAssetLoader assetLoader, StartupTimingListener timingListener, String handlerIds) {
        this.context = context;
        this.assetLoader = assetLoader;
        this.timingListener = timingListener;
        this.handlerIds = handlerIds;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        for (Object item : assetLoader.matchers) {
            PathMatcher matcher = (PathMatcher) item;
            PathHandler handler = matcher.match(uri);
            if (handler != null) {
                WebResourceResponse response = handler.handle(matcher.suffixPath(uri.getPath()));
                if (response != null) {
                    return response;
                }
            }
        }
        return null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        timingListener.setWebView(view);
    }
}
