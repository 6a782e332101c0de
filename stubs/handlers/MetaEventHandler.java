// JW Player SDK stand-in (SDK not served): the handler of the web player's metadata events.
package handlers;

import android.os.Handler;
import android.webkit.WebView;

import androidx.dynamicanimation.animation.b_2;

import com.longtailvideo.jwplayer.core.events.types.MetaType;

import eventbus.EventBus;

public class MetaEventHandler extends JsEventHandler {
    public MetaEventHandler(Handler handler, Handler mainHandler, WebView webView, b_2 parser, EventBus[] dispatchers) {
        super(handler, mainHandler, webView, "MetaEventHandler", MetaType.class, parser, dispatchers);
    }
}
