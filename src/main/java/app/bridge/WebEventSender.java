/*
 * Sends player updates out through calls that each name a target with moduleMethod and carry one
 * payload type. Payloads include a string, a double, a JSON array with an optional selected index,
 * a position and duration pair, a quality change, a volume, a rate, a playback status, or an error
 * key with two integer codes.
 */
package app.bridge;

import com.jwplayer.pub.api.errors.ExceptionKey;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;

import org.json.JSONArray;

public interface WebEventSender {
    void sendStringValue(String moduleMethod, String value);

    void sendArray(String moduleMethod, JSONArray array);

    void sendSimpleEvent(String moduleMethod);

    void sendProviderReady(String moduleMethod);

    void sendStateEvent(String moduleMethod);

    void sendQualityChange(String moduleMethod, boolean flag, QualityLevel qualityLevel, String value);

    void sendTimeUpdate(String moduleMethod, double position, double duration);

    void sendListSelection(String moduleMethod, JSONArray array, int index);

    void sendListUpdate(String moduleMethod, JSONArray array, int index);

    void sendObject(String moduleMethod, com.longtailvideo.jwplayer.playback.PlaybackStatus value);

    void sendVolume(String moduleMethod, float volume);

    void sendError(String moduleMethod, ExceptionKey exceptionKey, int code, int extra);

    void sendPlaybackRate(String moduleMethod, float rate);

    void sendDoubleValue(String moduleMethod, double value);
}
