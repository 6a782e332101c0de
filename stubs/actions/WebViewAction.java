// JW Player SDK stand-in (SDK not served): a posted step of the web view setup; kind says which setting it applies.
package actions;

import android.webkit.WebView;

import com.jwplayer.factory.WebViewSetup;

public final class WebViewAction implements Runnable {
    public final WebView webView;
    public final int kind;

    public WebViewAction(WebView webView, int kind) {
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                WebViewSetup.allowMediaAutoplay(webView);
                break;
            case 2:
                WebViewSetup.hideVerticalScrollbar(webView);
                break;
            case 3:
                WebViewSetup.hideHorizontalScrollbar(webView);
                break;
            case 4:
                WebViewSetup.enableDomStorage(webView);
                break;
            case 5:
                WebViewSetup.enableJavaScript(webView);
                break;
            case 6:
                WebViewSetup.enableWideViewport(webView);
                break;
            default:
                throw new IllegalStateException("Unknown web view setting " + kind);
        }
    }
}
