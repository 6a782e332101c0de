// JW Player SDK stand-in (SDK not served): the handler of the web player's related-content events.
package handlers;

import android.os.Handler;
import android.webkit.WebView;

import androidx.dynamicanimation.animation.b_2;

import com.longtailvideo.jwplayer.core.events.types.RelatedType;

import eventbus.EventBus;

public class RelatedEventHandler extends JsEventHandler {
    public RelatedEventHandler(Handler handler, Handler mainHandler, WebView webView, b_2 parser, EventBus[] dispatchers) {
        super(handler, mainHandler, webView, "RelatedEventHandler", RelatedType.class, parser, dispatchers);
    }
}
