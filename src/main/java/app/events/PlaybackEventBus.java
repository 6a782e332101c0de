/*
 * Delivers the content playback state events to their listener callbacks. dispatchEvent is the
 * override that receives a type, a listener set and an event. It picks the case by constant name,
 * casts the event to that case's class and calls every listener of the set in iteration order. The
 * constructor passes the handler, the playlist and advertising dispatchers and an empty type array
 * to BaseEventDispatcher. The class itself keeps no fields, so dispatchEvent depends only on its
 * arguments.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.BufferEvent;
import com.jwplayer.pub.api.events.CompleteEvent;
import com.jwplayer.pub.api.events.ErrorEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.FirstFrameEvent;
import com.jwplayer.pub.api.events.IdleEvent;
import com.jwplayer.pub.api.events.PauseEvent;
import com.jwplayer.pub.api.events.PlayEvent;
import com.jwplayer.pub.api.events.PlaybackRateChangedEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import java.util.Set;

/**
 * Carries the content playback state events (idle, buffer, play, pause, complete, error, first
 * frame, playback rate) to their VideoPlayerEvents listeners. Listeners may be registered with
 * either enum of these event types, so the type is matched by constant name.
 */
public final class PlaybackEventBus extends BaseEventDispatcher {

    /**
     * Both dispatchers go straight to the superclass constructor and are not stored by this class.
     */
    public PlaybackEventBus(Handler handler, PlaylistEventDispatcher playlistEventDispatcher, AdvertisingEventDispatcher advertisingEventDispatcher) {
        // Like SeekDispatcher, no type is held back during ad breaks.
        super(handler, playlistEventDispatcher, advertisingEventDispatcher, new Enum[0]);
    }

    @Override
    public final void dispatchEvent(Enum eventType, Set eventListeners, Event event) {
        // Types without a case (WARNING) reach no listener.
        switch (eventType.name()) {
            // Names are compared with String.equals, so a constant must match a label exactly,
            // case included. A renamed constant reaches no listener and raises no error.
            case "IDLE":
                // Each case casts the event to its own class. A type paired with the wrong event
                // class throws ClassCastException before any listener runs.
                IdleEvent idleEvent = (IdleEvent) event;
                // The cast through Set<?> is unchecked, so each element is checked only when the
                // loop reaches it. A listener of another type throws partway through, after the
                // earlier ones were called.
                for (VideoPlayerEvents.OnIdleListener eventListener : (Set<VideoPlayerEvents.OnIdleListener>)(Set<?>) eventListeners) {
                    eventListener.onIdle(idleEvent);
                }
                break;
            // BUFFER needs a BufferEvent, with the same pairing rule as IDLE.
            case "BUFFER":
                BufferEvent bufferEvent = (BufferEvent) event;
                for (VideoPlayerEvents.OnBufferListener eventListener : (Set<VideoPlayerEvents.OnBufferListener>)(Set<?>) eventListeners) {
                    eventListener.onBuffer(bufferEvent);
                }
                break;
            // PLAY needs a PlayEvent. An exception from a listener leaves the remaining play
            // listeners uncalled.
            case "PLAY":
                PlayEvent playEvent = (PlayEvent) event;
                for (VideoPlayerEvents.OnPlayListener eventListener : (Set<VideoPlayerEvents.OnPlayListener>)(Set<?>) eventListeners) {
                    eventListener.onPlay(playEvent);
                }
                break;
            // PAUSE needs a PauseEvent, and its listeners run in the set's iteration order.
            case "PAUSE":
                PauseEvent pauseEvent = (PauseEvent) event;
                for (VideoPlayerEvents.OnPauseListener eventListener : (Set<VideoPlayerEvents.OnPauseListener>)(Set<?>) eventListeners) {
                    eventListener.onPause(pauseEvent);
                }
                break;
            // COMPLETE needs a CompleteEvent. A mismatched class stops the call before any
            // completion listener runs.
            case "COMPLETE":
                CompleteEvent completeEvent = (CompleteEvent) event;
                for (VideoPlayerEvents.OnCompleteListener eventListener : (Set<VideoPlayerEvents.OnCompleteListener>)(Set<?>) eventListeners) {
                    eventListener.onComplete(completeEvent);
                }
                break;
            // ERROR needs an ErrorEvent. A listener that throws here ends the loop, just as in the
            // other cases.
            case "ERROR":
                ErrorEvent errorEvent = (ErrorEvent) event;
                for (VideoPlayerEvents.OnErrorListener eventListener : (Set<VideoPlayerEvents.OnErrorListener>)(Set<?>) eventListeners) {
                    eventListener.onError(errorEvent);
                }
                break;
            // FIRST_FRAME needs a FirstFrameEvent, and its listeners run one after another on the
            // caller's thread.
            case "FIRST_FRAME":
                FirstFrameEvent firstFrameEvent = (FirstFrameEvent) event;
                for (VideoPlayerEvents.OnFirstFrameListener eventListener : (Set<VideoPlayerEvents.OnFirstFrameListener>)(Set<?>) eventListeners) {
                    eventListener.onFirstFrame(firstFrameEvent);
                }
                break;
            // PLAYBACK_RATE_CHANGED needs a PlaybackRateChangedEvent. Its label must match the
            // constant name exactly.
            case "PLAYBACK_RATE_CHANGED":
                PlaybackRateChangedEvent playbackRateChangedEvent = (PlaybackRateChangedEvent) event;
                for (VideoPlayerEvents.OnPlaybackRateChangedListener eventListener : (Set<VideoPlayerEvents.OnPlaybackRateChangedListener>)(Set<?>) eventListeners) {
                    // This is the last case. Any type after it in its enum that has no label falls
                    // through the switch silently.
                    eventListener.onPlaybackRateChanged(playbackRateChangedEvent);
                }
                break;
        }
    }
}
