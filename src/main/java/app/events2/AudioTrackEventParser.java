/*
 * Builds audio-track events from JSON: the overridden method casts the enum to the audio event
 * type and switches on it. A track list event converts the optional "tracks" array through the
 * shared static parser together with the current index, and a change event reads only the new
 * index.
 */
package app.events2;

import com.jwplayer.api.ads.json.g_2;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.events.AudioTrackChangedEvent;
import com.jwplayer.pub.api.events.AudioTracksEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.media.audio.AudioTrack;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AudioTrackEventParser extends androidx.dynamicanimation.animation.b_2 {
    public static final g_2 audioTrackParser = new g_2();

    public AudioTrackEventParser() {
        super(8);
    }

    /**
     * A non-audio enum throws ClassCastException; types without a case return null.
     */
    @Override
    public final Event a(Enum type, JSONObject json) throws JSONException {
        com.longtailvideo.jwplayer.f.a.b.b_2 eventType = (com.longtailvideo.jwplayer.f.a.b.b_2) type;
        Event event = null;
        switch (eventType) {
            case AUDIO_TRACKS:
                JSONArray tracksJson = json.optJSONArray("tracks");
                List<AudioTrack> tracks = audioTrackParser.listFromJson(tracksJson);
                int currentTrack = json.optInt("currentTrack", -1);
                event = new AudioTracksEvent((JWPlayer) b, tracks, currentTrack);
                break;
            case AUDIO_TRACK_CHANGED:
                // The fallback differs from AUDIO_TRACKS: a missing currentTrack reports index 0
                // here instead of -1.
                int currentTrackChanged = json.optInt("currentTrack", 0);
                event = new AudioTrackChangedEvent((JWPlayer) b, currentTrackChanged);
                break;
        }
        return event;
    }
}
