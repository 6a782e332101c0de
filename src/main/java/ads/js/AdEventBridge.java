/*
 * Turns ad and related-content callbacks into script calls on the web player's playerInstance.
 * Each call is built as a string and passed to player.a with both flags true. Every ad method
 * sends trigger('<name>', json) with the payload inserted verbatim, and onEvent sends to
 * playerInstance.plugins.related instead. onStart, setConnectionType and setOrientation send fixed
 * or small JSON payloads. The variant chosen at construction decides only what onStart triggers.
 */
package ads.js;

import app.bridge.WebViewPlayerBridge;

import com.longtailvideo.jwplayer.f.g_2;
import com.longtailvideo.jwplayer.j.a.c_2;

import app.player.jw.EventListener2;

import org.json.JSONException;
import org.json.JSONObject;

import text.StringBuilderUtils;

public final class AdEventBridge implements AdEventSink, EventListener2 {
    /**
     * Read only by onStart: 2 makes it send 'close', and any other value sends 'relatedReady'.
     */
    public final int variant;
    /**
     * Receives every script string this class builds; PipManager also reaches through it to send
     * its 'open' trigger.
     */
    public final g_2 player;

    public AdEventBridge(WebViewPlayerBridge player, int variant) {
        this.variant = variant;
        this.player = player;
    }

    /**
     * Defaults the variant to 1, so onStart sends 'relatedReady'.
     */
    public AdEventBridge(WebViewPlayerBridge webViewPlayer) {
        this(webViewPlayer, 1);
    }

    @Override
    public void adClick(String json) {
        // The payload goes in unquoted and unescaped, so it must already be a valid script
        // literal. For example, adClick("{\"x\":1}") yields playerInstance.trigger('adClick',
        // {"x":1}); and a null payload becomes the text null. The ad methods below build the same
        // shape with their own event name.
        this.player.a(String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adClick'", json)), true, true, new c_2[0]);
    }

    @Override
    public void adComplete(String json) {
        this.player.a(String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adComplete'", json)), true, true, new c_2[0]);
    }

    @Override
    public void adSkipped(String json) {
        this.player.a(String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adSkipped'", json)), true, true, new c_2[0]);
    }

    @Override
    public void adPause(String json) {
        this.player.a(String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adPause'", json)), true, true, new c_2[0]);
    }

    @Override
    public void adPlay(String json) {
        this.player.a(String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adPlay'", json)), true, true, new c_2[0]);
    }

    @Override
    public void adCompanions(String json) {
        this.player.a(String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adCompanions'", json)), true, true, new c_2[0]);
    }

    @Override
    public void adError(String json) {
        this.player.a(String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adError'", json)), true, true, new c_2[0]);
    }

    @Override
    public void adBreakStart(String json) {
        this.player.a(String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adBreakStart'", json)), true, true, new c_2[0]);
    }

    @Override
    public void adBreakEnd(String json) {
        this.player.a(String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adBreakEnd'", json)), true, true, new c_2[0]);
    }

    @Override
    public void adRequest(String json) {
        this.player.a(String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adRequest'", json)), true, true, new c_2[0]);
    }

    @Override
    public void adTime(String json) {
        this.player.a(String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adTime'", json)), true, true, new c_2[0]);
    }

    @Override
    public void adViewableImpression(String json) {
        this.player.a(String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adViewableImpression'", json)), true, true, new c_2[0]);
    }

    @Override
    public void adImpression(String json) {
        this.player.a(String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adImpression'", json)), true, true, new c_2[0]);
    }

    @Override
    public void adLoaded(String json) {
        this.player.a(String.format("playerInstance.%s", String.format("trigger(%s, %s);", "'adLoaded'", json)), true, true, new c_2[0]);
    }

    @Override
    public void onEvent(String eventName, String payload) {
        // Targets the related plugin rather than the player itself. The name is wrapped in single
        // quotes and the payload is inserted raw, so onEvent("play", "{}") yields
        // playerInstance.plugins.related.trigger('play',{});
        this.player.a(StringBuilderUtils.concat("playerInstance.plugins.related.trigger('", eventName, "',", payload, ");"), true, true, new c_2[0]);
    }

    @Override
    public void onStart() {
        // PipManager calls this after PiP ends or the app is resumed from it, so this is the web
        // player's signal for that moment.
        switch (this.variant) {
            case 2:
                // Expands to playerInstance.trigger('close', {});
                this.player.a(String.format("playerInstance.%s", String.format("trigger('%s', %s);", "close", "{}")), true, true);
                return;
            default:
                this.player.a("playerInstance.trigger('relatedReady', {});", true, true);
                return;
        }
    }

    public void setConnectionType(int connectionType) {
        // Only 0 to 3 pass; any other value throws IllegalArgumentException before anything is
        // sent.
        if (connectionType >= 0 && connectionType <= 3) {
            JSONObject payload = new JSONObject();
            try {
                // With 2 this sends playerInstance.trigger('mobile-sdk-lt', {"cx":2}); A
                // JSONException from put is printed and swallowed, so nothing is sent and the
                // caller sees no error.
                payload.put("cx", connectionType);
                this.player.a(String.format("playerInstance.trigger('mobile-sdk-lt', %s);", payload), true, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        throw new IllegalArgumentException("Invalid Connection Type supplied: ".concat(String.valueOf(connectionType)));
    }

    public void setOrientation(int orientation) {
        // Only 0 and 1 pass, otherwise IllegalArgumentException. The value goes out under key "o"
        // on the same 'mobile-sdk-lt' event as the connection type.
        if (orientation >= 0 && orientation <= 1) {
            JSONObject payload = new JSONObject();
            try {
                payload.put("o", orientation);
                this.player.a(String.format("playerInstance.trigger('mobile-sdk-lt', %s);", payload), true, true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }
        throw new IllegalArgumentException("Invalid Orientation supplied: ".concat(String.valueOf(orientation)));
    }
}
