/*
 * Delivers the metadata events to their VideoPlayerEvents callbacks. dispatchEvent matches the
 * type by constant name, casts the event to MetaEvent or MetadataCueParsedEvent and calls each
 * listener of the given set in iteration order. The constructor passes the handler, both
 * dispatchers and an empty type array to BaseEventDispatcher, and the class keeps no fields of its
 * own.
 */
package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.MetaEvent;
import com.jwplayer.pub.api.events.MetadataCueParsedEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;

import java.util.Set;

/**
 * Carries the metadata events (META, METADATA_CUE_PARSED) to their VideoPlayerEvents listeners.
 * Listeners may be registered with either enum of these event types, so the type is matched by
 * constant name.
 */
public final class VolumeController extends BaseEventDispatcher {

    public VolumeController(Handler handler, PlaylistEventDispatcher playlistEventDispatcher, AdvertisingEventDispatcher advertisingEventDispatcher) {
        super(handler, playlistEventDispatcher, advertisingEventDispatcher, new Enum[0]);
    }

    @Override
    public final void dispatchEvent(Enum eventType, Set eventListeners, Event event) {
        // Types other than META and METADATA_CUE_PARSED match no case and reach no listener,
        // without raising an error.
        switch (eventType.name()) {
            case "META":
                // META needs a MetaEvent. A mismatched class throws ClassCastException before the
                // loop starts.
                MetaEvent metaEvent = (MetaEvent) event;
                for (VideoPlayerEvents.OnMetaListener eventListener : (Set<VideoPlayerEvents.OnMetaListener>)(Set<?>) eventListeners) {
                    eventListener.onMeta(metaEvent);
                }
                break;
            case "METADATA_CUE_PARSED":
                // METADATA_CUE_PARSED needs a MetadataCueParsedEvent. A listener of another type
                // fails when the loop reaches it.
                MetadataCueParsedEvent metadataCueParsedEvent = (MetadataCueParsedEvent) event;
                for (VideoPlayerEvents.OnMetadataCueParsedListener eventListener : (Set<VideoPlayerEvents.OnMetadataCueParsedListener>)(Set<?>) eventListeners) {
                    eventListener.onMetadataCueParsed(metadataCueParsedEvent);
                }
                break;
        }
    }
}
