// JW Player SDK stand-in (SDK not served): command part of the web player; resumes and pauses it.
package com.jwplayer.internal;

import app.bridge.WebViewPlayerBridge;

public class ControllerBridge implements PlayerEnvironment, com.jwplayer.b.f_2 {
    private final WebViewPlayerBridge webPlayer;

    /** Only the web player bridge, the first part, is used. */
    public ControllerBridge(Object... webPlayerParts) {
        webPlayer = webPlayerParts.length > 0 && webPlayerParts[0] instanceof WebViewPlayerBridge
                ? (WebViewPlayerBridge) webPlayerParts[0] : null;
    }

    @Override
    public void a() {
        if (webPlayer != null) {
            webPlayer.a("playerInstance.play(true);", true, true);
        }
    }

    @Override
    public void b() {
        if (webPlayer != null) {
            webPlayer.a("playerInstance.pause(true);", true, true);
        }
    }
}
