/*
 * Collects seventeen event handlers in a fixed order and appends them all to a list supplied by
 * the caller. It keeps the ones that are ListenerComponent instances as its own listeners list.
 * Three of the handlers are also held in typed fields for direct access.
 */
package app.events2;

import handlers.JsEventHandler;
import handlers.LevelsEventHandler;
import handlers.MetaEventHandler;
import handlers.PlaybackEventHandler;
import handlers.RelatedEventHandler;
import listeners.ListenerComponent;

import java.util.ArrayList;

public final class ComponentRegistry {
    public final ArrayList listeners;
    public final LevelsEventHandler state;
    public final PlaybackEventHandler playbackHandler;
    public final MetaEventHandler view;

    /**
     * allComponents is modified in place. Handlers are appended after whatever it already holds,
     * so passing one list to several registries gathers all their handlers. It must not be null,
     * or the first add throws.
     */
    public ComponentRegistry(JsEventHandler advertisingEventDispatcher, JsEventHandler bufferChangeDispatcher, PlaybackEventHandler captionEventSink, JsEventHandler audioTrackEventDispatcher, JsEventHandler relatedEventDispatcher, JsEventHandler advertisingEventDispatcher2, JsEventHandler seekDispatcher, MetaEventHandler playerView, LevelsEventHandler qualityAnalytics, RelatedEventHandler logger2, JsEventHandler viewableDispatcher, JsEventHandler levelsEventRegistry, JsEventHandler controlBarEventBus, JsEventHandler playlistEventDispatcher, JsEventHandler castEventRegistry, JsEventHandler fullscreenDispatcher, JsEventHandler componentBase, ArrayList allComponents) {
        // The local staging list fixes the order in which handlers reach allComponents and
        // listeners, matching the parameter order.
        ArrayList components = new ArrayList();
        ArrayList listenerComponents = new ArrayList();
        this.playbackHandler = captionEventSink;
        this.view = playerView;
        this.state = qualityAnalytics;
        components.add(advertisingEventDispatcher);
        components.add(bufferChangeDispatcher);
        components.add(captionEventSink);
        components.add(audioTrackEventDispatcher);
        components.add(relatedEventDispatcher);
        components.add(advertisingEventDispatcher2);
        components.add(seekDispatcher);
        components.add(playerView);
        components.add(qualityAnalytics);
        components.add(logger2);
        components.add(viewableDispatcher);
        components.add(levelsEventRegistry);
        components.add(controlBarEventBus);
        components.add(playlistEventDispatcher);
        components.add(castEventRegistry);
        components.add(fullscreenDispatcher);
        components.add(componentBase);
        // The index loop copies handlers in insertion order, so listeners keeps the same relative
        // order as allComponents. A null argument is still appended to allComponents but never to
        // listeners, because instanceof is false for null.
        int size = components.size();
        int i = 0;
        while (i < size) {
            Object obj = components.get(i);
            i++;
            allComponents.add(obj);
            if (obj instanceof ListenerComponent) {
                listenerComponents.add(obj);
            }
        }
        this.listeners = listenerComponents;
    }
}
