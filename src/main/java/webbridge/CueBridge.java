/*
 * Receives calls from WebView JavaScript and moves each one onto handler by posting a runnable
 * instead of doing the work on the calling thread. handler must be assigned before any JavaScript
 * call arrives.
 */
package webbridge;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.util.HashSet;

import app.tasks.BufferingStateTask;

public final class CueBridge {
    public Handler handler;
    public HashSet cueKeys;
    public HashSet cueTexts;

    @JavascriptInterface
    public final void getCues(String cues) {
        com.jwplayer.pub.api.fullscreen.delegates.a_2 runnable = new com.jwplayer.pub.api.fullscreen.delegates.a_2(7, this, cues);
        // Posting defers the work, so the JavaScript call returns before the task runs.
        this.handler.post(runnable);
    }

    @JavascriptInterface
    public final void handleBufferingState() {
        BufferingStateTask runnable = new BufferingStateTask(this, 5);
        this.handler.post(runnable);
    }
}
