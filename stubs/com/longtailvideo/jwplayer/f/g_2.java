// JW Player SDK stand-in (SDK not served): base of the bridge that runs player scripts in the web view.
package com.longtailvideo.jwplayer.f;

import com.longtailvideo.jwplayer.j.a.c_2;

public abstract class g_2 {
    /**
     * Runs a player script; requiresReady holds it until the player is ready, modules are the
     * licensed features the script needs.
     */
    public abstract void a(String script, boolean reportResult, boolean requiresReady, c_2... modules);

    /** Runs a script that needs no licensed module. */
    public void evaluateScript(String script, boolean reportResult, boolean requiresReady) {
        a(script, reportResult, requiresReady);
    }
}
