/*
 * Formats calls to jwplayer.mobileSdk.trigger with two to five arguments and sends them through
 * the web view bridge, where they wait until the player is ready. It also exposes the script
 * bridge that PlayerController uses for fullscreen and playlist calls.
 */
package app.bridge;

import com.longtailvideo.jwplayer.f.g_2;
import com.longtailvideo.jwplayer.j.a.c_2;

public final class ScriptEventBridge implements MessageSender {
    public final g_2 evaluator;
    public final PlaybackControls playerBridge;

    @Override
    public final void dispatchPair(String eventName, String data) {
        // Arguments are inserted unquoted, so callers pass JavaScript literals; for example,
        // "'ready'" and "{}" produce jwplayer.mobileSdk.trigger('ready', {});.
        this.evaluator.a(String.format("jwplayer.mobileSdk.trigger(%s, %s);", eventName, data), true, true, new c_2[0]);
    }

    @Override
    public final void dispatchTriple(String eventName, String first, String second) {
        this.evaluator.a(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s);", eventName, first, second), true, true, new c_2[0]);
    }

    @Override
    public final void dispatchQuintuple(String eventName, String first, String second, String third, String fourth) {
        this.evaluator.a(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s, %s);", eventName, first, second, third, fourth), true, true, new c_2[0]);
    }

    @Override
    public final void dispatchQuad(String eventName, String first, String second, String third) {
        this.evaluator.a(String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s);", eventName, first, second, third), true, true, new c_2[0]);
    }

    public final PlaybackControls getPlayerBridge() {
        return this.playerBridge;
    }

    public ScriptEventBridge(WebViewPlayerBridge webViewPlayerBridge, PlayerScriptBridge playerScriptBridge) {
        this.evaluator = webViewPlayerBridge;
        this.playerBridge = playerScriptBridge;
    }
}
