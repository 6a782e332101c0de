package com.google.firebase.messaging;

import app.bridge.WebViewPlayerBridge;

/**
 * Runs a player script in the bridge's web view; posted to the main thread, where the web view
 * must be used.
 */
public final class t_2 implements Runnable {
    private final WebViewPlayerBridge bridge;
    private final String script;

    public t_2(int kind, WebViewPlayerBridge bridge, boolean reportResult, String script) {
        this.bridge = bridge;
        this.script = script;
    }

    @Override
    public void run() {
        bridge.webView.evaluateJavascript(script, null);
    }
}
