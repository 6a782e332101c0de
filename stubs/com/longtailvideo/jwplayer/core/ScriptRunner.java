// JW Player SDK stand-in (SDK not served): runs scripts in the web player.
package com.longtailvideo.jwplayer.core;

public interface ScriptRunner {
    /** Runs a script in the web player; requiresReady holds it until the player is ready. */
    void execute(String script, boolean reportResult, boolean requiresReady);

    void run(String script, boolean reportResult, boolean requiresReady);

    void evaluate(String script, boolean reportResult, boolean requiresReady, com.longtailvideo.jwplayer.j.a.c_2... modules);
}
