// JW Player SDK stand-in (SDK not served): the playback event handler, through which player parts report errors and warnings on the playback buses.
package handlers;

import android.os.Handler;
import android.webkit.WebView;

import androidx.dynamicanimation.animation.b_2;
import androidx.media3.common.util.a0_2;

import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.WarningEvent;
import com.longtailvideo.jwplayer.core.events.types.VideoEventType;
import com.longtailvideo.jwplayer.f.a.b.k_2;

import eventbus.EventBus;

import java.util.HashMap;

public class PlaybackEventHandler extends JsEventHandler {
    /** The native player errors: a counts them, b maps each index to its exception. */
    public final a0_2 errorRegistry;

    public PlaybackEventHandler(Handler handler, Handler mainHandler, WebView webView, b_2 parser, EventBus[] dispatchers,
                                a0_2 errorRegistry) {
        super(handler, mainHandler, webView, "PlaybackEventHandler", VideoEventType.class, parser, dispatchers);
        this.errorRegistry = errorRegistry;
        if (errorRegistry.b == null) {
            errorRegistry.b = new HashMap();
        }
    }

    public void reportError(int code, String message) {
        dispatchEvent(k_2.ERROR, new ErrorEvent(null, message, null, code));
    }

    public void reportWarning(int code, String message) {
        dispatchEvent(k_2.WARNING, new WarningEvent(null, message));
    }
}
