// Open Measurement SDK stand-in (JW Player's bundled copy, not served): sends session events to the measurement script.
package com.iab.omid.library.jwplayer.c;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

public final class e_2 {
    private static final e_2 INSTANCE = new e_2();

    private e_2() {
    }

    public static e_2 a() {
        return INSTANCE;
    }

    /** Publishes an event with a JSON payload to the measurement script; nothing without a web view. */
    public void a(WebView webView, String event, JSONObject payload) {
        publish(webView, "omidBridge.publishMediaEvent('" + event + "'" + (payload == null ? "" : ", " + payload) + ")");
    }

    /** Calls a publisher function of the measurement script with the given arguments. */
    public void a(WebView webView, String method, Object[] args) {
        JSONArray list = new JSONArray();
        for (Object arg : args) {
            list.put(arg);
        }
        String joined = list.toString();
        publish(webView, "omidBridge." + method + "(" + joined.substring(1, joined.length() - 1) + ")");
    }

    private static void publish(WebView webView, String script) {
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }
}
