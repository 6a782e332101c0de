// JW Player SDK stand-in (SDK not served): the handler of the web player's quality level events.
package handlers;

import android.os.Handler;
import android.webkit.WebView;

import androidx.dynamicanimation.animation.b_2;

import com.longtailvideo.jwplayer.core.events.types.LevelsType;

import app.player.jw.TrackSelectionManager;
import eventbus.EventBus;

public class LevelsEventHandler extends JsEventHandler {
    /** The track selection of the current native player, set when that player is made. */
    public TrackSelectionManager trackSelectionManager;

    public LevelsEventHandler(Handler handler, Handler mainHandler, WebView webView, b_2 parser, EventBus[] dispatchers) {
        super(handler, mainHandler, webView, "LevelsEventHandler", LevelsType.class, parser, dispatchers);
    }
}
