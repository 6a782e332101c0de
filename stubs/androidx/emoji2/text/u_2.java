// JW Player SDK stand-in (SDK not served), under the minified name the code gives it: a posted setup step; kind 10 installs the web view's chrome client.
package androidx.emoji2.text;

import android.webkit.WebView;

import com.jwplayer.factory.WebViewSetup;

import app.events2.ComponentSet;
import handlers.PlaybackEventHandler;

public final class u_2 implements Runnable {
    public final WebView webView;
    public final int kind;
    public final ComponentSet components;
    public final PlaybackEventHandler errors;

    public u_2(WebView webView, int kind, ComponentSet components, PlaybackEventHandler errors) {
        this.webView = webView;
        this.kind = kind;
        this.components = components;
        this.errors = errors;
    }

    @Override
    public void run() {
        if (kind != 10) {
            throw new IllegalStateException("Unknown setup step " + kind);
        }
        WebViewSetup.setChromeClient(webView, components, errors);
    }
}
