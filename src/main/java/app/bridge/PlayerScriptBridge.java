/*
 * Turns playback controls into JavaScript snippets and passes each one to the web view bridge with
 * reportResult and requiresReady true and no license modules. Each snippet therefore skips the
 * license check and waits in the bridge's queue until the player is ready.
 */
package app.bridge;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jwplayer.api.ads.json.i_2;
import com.longtailvideo.jwplayer.f.g_2;
import com.longtailvideo.jwplayer.j.a.c_2;

import text.StringBuilderUtils;

public final class PlayerScriptBridge implements PlaybackControls {
    public final g_2 evaluator;

    @Override
    public final void setPlaylist(ArrayList list) {
        // The cues go out twice: as an array literal inside setCues, and as a quoted string to
        // WebResultHandler.getCues.
        JSONArray cues = new i_2().toJsonArray(list);
        // For example, an empty list produces playerInstance.setCues([]);.
        String format = String.format("playerInstance.%s", "setCues(" + cues.toString() + ");");
        c_2[] playerModuleArr = new c_2[0];
        g_2 scriptRunner = this.evaluator;
        scriptRunner.a(format, true, true, playerModuleArr);
        // The cue JSON is passed as a quoted JavaScript string literal.
        scriptRunner.a("WebResultHandler.getCues(" + JSONObject.quote(cues.toString()) + ")", true, true);
    }

    @Override
    public final void loadSource(String replacement) {
        // A null replacement calls resolvePromise(); any other value becomes the argument of
        // resolvePromiseWithReplacement(...).
        this.evaluator.a(replacement != null ? StringBuilderUtils.concat("resolvePromiseWithReplacement(", replacement, ")") : "resolvePromise()", true, true, new c_2[0]);
    }

    @Override
    public final void setFullscreen(boolean fullscreen) {
        // For example, true produces playerInstance.set('fullscreen', true);.
        this.evaluator.a(String.format("playerInstance.set('%s', %s);", "fullscreen", Boolean.valueOf(fullscreen)), true, true, new c_2[0]);
    }

    @Override
    public final void play() {
        this.evaluator.a("registerSDKPlaylistItemCallback()", true, true, new c_2[0]);
    }

    @Override
    public final void stop() {
        this.evaluator.a("rejectPromise()", true, true, new c_2[0]);
    }

    public PlayerScriptBridge(WebViewPlayerBridge webViewPlayerBridge) {
        this.evaluator = webViewPlayerBridge;
    }

    @Override
    public final void pause() {
        this.evaluator.a("clearPlaylistItemCallback()", true, true, new c_2[0]);
    }
}
