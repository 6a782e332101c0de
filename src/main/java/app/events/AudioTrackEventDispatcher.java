/*
 * Delivers audio-track events to VideoPlayerEvents listeners. dispatch casts the constant to b_2
 * and casts the event to AudioTracksEvent or AudioTrackChangedEvent to match. It then calls
 * onAudioTracks or onAudioTrackChanged on every listener in the given set.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.AudioTrackChangedEvent;
import com.jwplayer.pub.api.events.AudioTracksEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.f.a.b.b_2;

import java.util.Set;

import eventbus.EventBus;

public final class AudioTrackEventDispatcher extends EventBus {

    public AudioTrackEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        // A constant without a case here leaves dispatch without calling any listener, and a null
        // constant throws NullPointerException.
        switch ((b_2) eventType) {
            case AUDIO_TRACKS:
                AudioTracksEvent audioTracksEvent = (AudioTracksEvent) event;
                for (VideoPlayerEvents.OnAudioTracksListener eventListener : (Set<VideoPlayerEvents.OnAudioTracksListener>)(Set<?>) eventListeners) {
                    eventListener.onAudioTracks(audioTracksEvent);
                }
                break;
            case AUDIO_TRACK_CHANGED:
                AudioTrackChangedEvent audioTrackChangedEvent = (AudioTrackChangedEvent) event;
                for (VideoPlayerEvents.OnAudioTrackChangedListener eventListener : (Set<VideoPlayerEvents.OnAudioTrackChangedListener>)(Set<?>) eventListeners) {
                    eventListener.onAudioTrackChanged(audioTrackChangedEvent);
                }
                break;
        }
    }
}
