// JW Player SDK stand-in (SDK not served): the player web view's chrome client: logs the page's console.
package client;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import eventbus.EventBus;
import handlers.PlaybackEventHandler;

public class ChromeClient extends WebChromeClient {
    private static final String TAG = "PlayerWebView";
    public final EventBus events;
    public final PlaybackEventHandler errors;

    public ChromeClient(EventBus events, PlaybackEventHandler errors) {
        this.events = events;
        this.errors = errors;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        int priority = message.messageLevel() == ConsoleMessage.MessageLevel.ERROR ? Log.ERROR : Log.DEBUG;
        Log.println(priority, TAG, message.message() + " (" + message.sourceId() + ":" + message.lineNumber() + ")");
        return true;
    }
}
