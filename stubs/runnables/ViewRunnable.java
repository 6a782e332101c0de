// JW Player SDK stand-in (SDK not served): a posted step on a view; kind 1 gives the web view the layer type held in value.
package runnables;

import android.view.View;
import android.webkit.WebView;

import com.jwplayer.factory.WebViewSetup;

public final class ViewRunnable implements Runnable {
    public final View view;
    public final int value;
    public final int kind;

    public ViewRunnable(View view, int value, int kind) {
        this.view = view;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalStateException("Unknown view step " + kind);
        }
        WebViewSetup.setLayerType((WebView) view, value);
    }
}
