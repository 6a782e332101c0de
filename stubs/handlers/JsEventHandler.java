// JW Player SDK stand-in (SDK not served): a handler of one family of web player events; with no web player here, it passes on the events given to it.
package handlers;

import android.os.Handler;
import android.webkit.WebView;

import androidx.dynamicanimation.animation.b_2;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.Event;

import eventbus.EventBus;
import listeners.ListenerComponent;

public class JsEventHandler implements ListenerComponent, JWPlayer.PlayerInitializationListener {
    /** Shared by all handlers: the lock their dispatches take. */
    public static final Object shared = new Object();
    public final String name;
    public final Class eventTypes;
    public final b_2 parser;
    public final EventBus[] dispatchers;

    public JsEventHandler(Handler handler, Handler mainHandler, WebView webView, String name, Class eventTypes,
                          b_2 parser, EventBus[] dispatchers) {
        this.name = name;
        this.eventTypes = eventTypes;
        this.parser = parser;
        this.dispatchers = dispatchers;
    }

    /** The parser's events belong to the initialized player. */
    @Override
    public void onPlayerInitialized(JWPlayer player) {
        parser.b = player;
    }

    @Override
    public String getId() {
        return name;
    }

    /** Sends the event to each dispatcher of this family. */
    public void dispatchEvent(Enum type, Event event) {
        synchronized (shared) {
            for (EventBus dispatcher : dispatchers) {
                dispatcher.dispatch(type, event);
            }
        }
    }
}
