/*
 * Holds one bridge fixed at construction; the public final field lets controllers reach it
 * directly.
 */
package web;

import app.bridge.WebViewPlayerBridge;

/**
 * Gives the player's UI controllers the bridge that runs player scripts in the web view.
 */
public final class WebViewHost {
    public final WebViewPlayerBridge scriptRunner;

    public WebViewHost(WebViewPlayerBridge scriptRunner) {
        this.scriptRunner = scriptRunner;
    }
}
