package app.events;

import android.os.Handler;

import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.Event;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.f.a.b.a_2;
import com.longtailvideo.jwplayer.f.a.b.l_2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import eventbus.EventBus;

/**
 * A dispatcher that follows ad breaks: while one runs, events of the types given at construction
 * are not delivered. A new playlist item ends the ad break state. Subclasses deliver through
 * dispatchEvent(Enum, Set, Event).
 */
public abstract class BaseEventDispatcher extends EventBus implements AdvertisingEvents.OnAdBreakStartListener, AdvertisingEvents.OnAdBreakEndListener, VideoPlayerEvents.OnPlaylistItemListener {
    public final Set<String> heldDuringAdBreak = new HashSet<>();
    public boolean adBreakActive = false;

    public BaseEventDispatcher(Handler handler, PlaylistEventDispatcher playlistEventDispatcher, AdvertisingEventDispatcher advertisingEventDispatcher, Enum[] heldTypes) {
        super(handler);
        for (Enum heldType : heldTypes) {
            this.heldDuringAdBreak.add(heldType.name());
        }
        advertisingEventDispatcher.addListener(a_2.AD_BREAK_START, this);
        advertisingEventDispatcher.addListener(a_2.AD_BREAK_END, this);
        playlistEventDispatcher.addListener(l_2.PLAYLIST_ITEM, this);
    }

    /**
     * Sends event to the listeners of eventType, the same way as dispatch(Enum, Event).
     */
    public final void dispatchEvent(Enum eventType, Event event) {
        dispatch(eventType, event);
    }

    @Override
    public final void dispatch(Enum eventType, Set eventListeners, Event event) {
        if (this.adBreakActive && this.heldDuringAdBreak.contains(eventType.name())) {
            return;
        }
        dispatchEvent(eventType, eventListeners, event);
    }

    public abstract void dispatchEvent(Enum eventType, Set eventListeners, Event event);

    @Override
    public final void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
        this.adBreakActive = true;
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        this.adBreakActive = false;
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        this.adBreakActive = false;
    }
}
