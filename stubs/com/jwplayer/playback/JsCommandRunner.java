// JW Player SDK stand-in (SDK not served): runs player commands in the web player.
package com.jwplayer.playback;

public class JsCommandRunner {
    /** Runs a script in the web player. */
    public interface WebPlayer {
        void evaluateJs(String script, boolean reportResult, boolean requiresReady);
    }

    public final WebPlayer webPlayer;

    public JsCommandRunner(WebPlayer webPlayer) {
        this.webPlayer = webPlayer;
    }
}
