// JW Player SDK stand-in (SDK not served): the player's event sources the UI manager hands to its view models.
package components;

import app.events.AdvertisingEventDispatcher;
import app.events.AudioTrackEventDispatcher;
import app.events.BufferChangeDispatcher;
import app.events.CaptionsDispatcher;
import app.events.ControlBarEventBus;
import app.events.FullscreenDispatcher;
import app.events.LevelsEventRegistry;
import app.events.PlaybackEventBus;
import app.events.PlayerEventSource;
import app.events.PlaylistEventDispatcher;
import app.events.SeekDispatcher;

public class SharedComponents {
    public ControlBarEventBus lifecycleEvents;
    public ControlBarEventBus controlEvents;
    public PlaybackEventBus playerStateEvents;
    public PlaybackEventBus playbackRateEvents;
    public AdvertisingEventDispatcher adEvents;
    public PlaylistEventDispatcher playlistItemEvents;
    public PlayerEventSource errorEvents;
    public FullscreenDispatcher fullscreenEvents;
    public BufferChangeDispatcher bufferEvents;
    public CaptionsDispatcher captionEvents;
    public LevelsEventRegistry qualityEvents;
    public AudioTrackEventDispatcher audioTrackEvents;
    public SeekDispatcher timeEvents;
    public SeekDispatcher seekEvents;
}
