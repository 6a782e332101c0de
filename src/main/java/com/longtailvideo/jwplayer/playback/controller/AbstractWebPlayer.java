/*
 * Gives web-driven players a shared base: subclasses supply position and duration in milliseconds,
 * and the final getters turn them into float seconds for script. It reports empty audio and
 * quality lists and a fixed tick interval. It packs buffer percentage, both position readings and
 * duration into one JSON tick string.
 */
package com.longtailvideo.jwplayer.playback.controller;

import com.jwplayer.api.ads.json.MediaSourceSerializer;
import com.jwplayer.pub.api.media.playlists.MediaType;
import com.jwplayer.webview.provider.UrlResolver;

import app.bridge.WebEventSender;
import app.player.jw.PlayerApi;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractWebPlayer implements WebPlayer {
    public final WebEventSender context;

    public final UrlResolver playerCore;

    public int readyState;

    public String providerId;

    public String sourceUrl;

    public AbstractWebPlayer(WebEventSender context, UrlResolver playerCore) {
        this.context = context;
        this.playerCore = playerCore;
    }

    public void release() {
        // release only calls destroy, so a subclass puts its teardown in destroy.
        destroy();
    }

    /**
     * Milliseconds; getDurationJS divides by 1000, so 90000 becomes 90.0.
     */
    public abstract long getDurationMs();

    @Override
    public final String getAudioTracks() {
        // An empty JSON array, so no audio tracks are listed and getCurrentAudioTrack reports
        // index 0.
        return "[]";
    }

    @Override
    public final int getCurrentAudioTrack() {
        return 0;
    }

    @Override
    public final float getCurrentPositionJS() {
        ExoPlaybackController controller = (ExoPlaybackController) this;
        long position;
        // Read under the controller's lock; without a player the position is 0.
        synchronized (controller) {
            PlayerApi playerApi = controller.mediaPlayer;
            if (playerApi != null) {
                position = playerApi.getCurrentPosition();
            } else {
                position = 0L;
            }
        }
        // Float division turns milliseconds into seconds: 2500 gives 2.5.
        return position / 1000f;
    }

    @Override
    public final float getDurationJS() {
        return getDurationMs() / 1000f;
    }

    @Override
    public final float getPositionJS() {
        // Uses the subclass getPositionMs, while getCurrentPositionJS reads the controller's media
        // player; the tick JSON carries both, as position and currentTime.
        return getPositionMs() / 1000f;
    }

    @Override
    public final String getProviderId() {
        return providerId;
    }

    @Override
    public final String getQualityLevels() {
        return "[]";
    }

    @Override
    public final int getTickInterval() {
        return 100;
    }

    @Override
    public final String getWebTickData() {
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the trace is printed and the JSON built so far is returned, which may
        // lack the later keys.
        try {
            jsonObject.put("bufferPercent", getBufferPercentage());
            jsonObject.put("position", getPositionJS());
            jsonObject.put("currentTime", getCurrentPositionJS());
            jsonObject.put("duration", getDurationJS());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public abstract long getPositionMs();

    @Override
    public final void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    @Override
    public final boolean supports(String jsonString) {
        MediaType type;
        try {
            // Each call parses the JSON source description with a new serializer; a parse failure
            // and a parsed source without a type both give false.
            type = new MediaSourceSerializer().parseJson(jsonString).getType();
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return type != null;
    }
}
