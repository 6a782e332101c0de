package app.events2;

import components.CaptionEventSink;
import components.ComponentBase;
import components.ListenerComponent;
import components.Logger2;
import components.PlayerView2;
import components.QualityAnalytics;

import java.util.ArrayList;

public final class ComponentRegistry {
    public final ArrayList listeners;
    public final QualityAnalytics state;
    public final CaptionEventSink events;
    public final PlayerView2 view;

    /**
     * allComponents is appended to, not cleared, so anything already in it stays ahead of these
     * seventeen entries.
     */
    public ComponentRegistry(ComponentBase advertisingEventDispatcher, ComponentBase bufferChangeDispatcher, CaptionEventSink captionEventSink, ComponentBase audioTrackEventDispatcher, ComponentBase relatedEventDispatcher, ComponentBase advertisingEventDispatcher2, ComponentBase seekDispatcher, PlayerView2 playerView, QualityAnalytics qualityAnalytics, Logger2 logger2, ComponentBase viewableDispatcher, ComponentBase levelsEventRegistry, ComponentBase controlBarEventBus, ComponentBase playlistEventDispatcher, ComponentBase castEventRegistry, ComponentBase fullscreenDispatcher, ComponentBase componentBase, ArrayList allComponents) {
        ArrayList components = new ArrayList();
        ArrayList listenerComponents = new ArrayList();
        this.events = captionEventSink;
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
        // Both lists keep the order of the adds above. Both advertising arguments are added, so
        // passing one object for both lists it twice.
        int size = components.size();
        int i = 0;
        while (i < size) {
            Object obj = components.get(i);
            i++;
            allComponents.add(obj);
            // A null argument is still appended to allComponents but never reaches listeners,
            // because instanceof is false for null.
            if (obj instanceof ListenerComponent) {
                listenerComponents.add(obj);
            }
        }
        // listeners holds only the ListenerComponent instances, in argument order.
        this.listeners = listenerComponents;
    }
}
