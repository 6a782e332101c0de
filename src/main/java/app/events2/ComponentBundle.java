/*
 * Groups the player's event dispatchers, registries and controllers into one holder, with one
 * public final field for each component type it keeps. The main constructor stores the passed
 * components in fields matched by type. The second constructor takes the same components in a
 * different parameter order and forwards them to the first, so both paths fill the same fields.
 */
package app.events2;

import app.events.AdvertisingEventDispatcher;
import app.events.AudioTrackEventDispatcher;
import app.events.BufferChangeDispatcher;
import app.events.CastEventRegistry;
import app.events.CaptionsDispatcher;
import app.events.ControlBarEventBus;
import app.events.DisplayModel;
import app.events.FullscreenDispatcher;
import app.events.LevelsEventRegistry;
import app.events.PlaybackEventBus;
import app.events.PlayerEventSource;
import app.events.PlaylistController;
import app.events.PlaylistEventDispatcher;
import app.events.RelatedEventDispatcher;
import app.events.SeekDispatcher;
import app.events.VolumeController;
import app.events.ViewableDispatcher;

/**
 * Once built, an instance never changes its references: every field is final and set exactly once
 * by the main constructor, though the held objects may still change their own state.
 */
public final class ComponentBundle {
    /**
     * Match fields by declared type rather than by name: for example, the CastEventRegistry lands
     * in thumbnails and the SeekDispatcher lands in analytics.
     */
    public final CastEventRegistry thumbnails;
    public final LevelsEventRegistry viewport;
    public final BufferChangeDispatcher playback;
    public final PlaylistController playlist;
    public final FullscreenDispatcher audio;
    public final AudioTrackEventDispatcher seek;
    public final VolumeController captions;
    public final PlaylistEventDispatcher display;
    public final PlaybackEventBus core;
    public final ControlBarEventBus fullscreen;
    public final ViewableDispatcher ads;
    public final PlayerEventSource controls;
    public final RelatedEventDispatcher errors;
    public final CaptionsDispatcher mute;
    public final AdvertisingEventDispatcher volume;
    public final SeekDispatcher analytics;

    /**
     * Assignment goes by parameter type, not by field name. The delegating constructor below
     * passes its arguments by position, so reordering these parameters means reordering that call
     * too.
     */
    public ComponentBundle(PlaybackEventBus playbackEventBus, AdvertisingEventDispatcher advertisingEventDispatcher, PlaylistEventDispatcher playlistEventDispatcher, AudioTrackEventDispatcher audioTrackEventDispatcher, BufferChangeDispatcher bufferChangeDispatcher, RelatedEventDispatcher relatedEventDispatcher, ViewableDispatcher viewableDispatcher, VolumeController volumeController, PlayerEventSource playbackController, DisplayModel displayModel, SeekDispatcher seekDispatcher, CaptionsDispatcher captionsDispatcher, ControlBarEventBus controlBarEventBus, FullscreenDispatcher fullscreenDispatcher, LevelsEventRegistry levelsEventRegistry, CastEventRegistry castEventRegistry, PlaylistController playlistController) {
        this.core = playbackEventBus;
        this.volume = advertisingEventDispatcher;
        this.display = playlistEventDispatcher;
        this.seek = audioTrackEventDispatcher;
        this.playback = bufferChangeDispatcher;
        this.errors = relatedEventDispatcher;
        this.ads = viewableDispatcher;
        this.captions = volumeController;
        this.mute = captionsDispatcher;
        this.controls = playbackController;
        this.fullscreen = controlBarEventBus;
        this.audio = fullscreenDispatcher;
        this.viewport = levelsEventRegistry;
        this.thumbnails = castEventRegistry;
        this.playlist = playlistController;
        this.analytics = seekDispatcher;
    }

    /** The same bundle from the dispatchers in the order the player factory lists them. */
    public ComponentBundle(AdvertisingEventDispatcher advertising, PlaylistEventDispatcher playlist, PlaybackEventBus playback, AudioTrackEventDispatcher audio, BufferChangeDispatcher buffer, CaptionsDispatcher captions, ControlBarEventBus controls, VolumeController meta, LevelsEventRegistry levels, RelatedEventDispatcher related, DisplayModel pip, SeekDispatcher seek, ViewableDispatcher viewable, PlaylistController volume, PlayerEventSource general, FullscreenDispatcher resize, CastEventRegistry cast) {
        // Arguments are rearranged into the main constructor's order. For example, the third
        // parameter, the PlaybackEventBus named playback, goes first and ends up in core. The last
        // parameter, the PlaylistController named volume, goes last and ends up in playlist.
        this(playback, advertising, playlist, audio, buffer, related, viewable, meta, general, pip, seek, captions, controls, resize, levels, cast, volume);
    }
}
