// JW Player SDK stand-in (SDK not served): the web player's ad (instream) commands.
package com.jwplayer.playback;

import com.longtailvideo.jwplayer.core.ScriptRunner;

public class InstreamController {
    /** Runs scripts in the web player; some only when the licence covers their features. */
    public interface WebPlayer extends JsCommandRunner.WebPlayer {
        void evaluateJsForFeature(String script, boolean reportResult, boolean requiresReady,
                                  com.longtailvideo.jwplayer.licensing.features.Feature... features);
    }

    public final WebPlayer webPlayer;
    public final ScriptRunner scriptRunner;

    public InstreamController(WebPlayer webPlayer, ScriptRunner scriptRunner) {
        this.webPlayer = webPlayer;
        this.scriptRunner = scriptRunner;
    }
}
