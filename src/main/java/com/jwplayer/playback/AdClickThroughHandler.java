/*
 * Opens an ad's click-through link in an external app while an ad break is playing, and pauses the
 * player if it was playing. Ad events feed it two pieces of state: a flag set between break start
 * and break end, and the click-through URL of the latest impression. Playlist item changes and
 * setup errors also clear the flag. So openClickThrough does nothing outside a break, even if no
 * break-end event arrives.
 */
package com.jwplayer.playback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.bridge.PlayerController;
import app.bridge.PlayerModel;
import app.events.AdvertisingEventDispatcher;
import app.events.PlayerEventSource;
import app.events.PlaylistEventDispatcher;

import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayerState;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.AdImpressionEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.SetupErrorEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.ErrorEventType;
import com.longtailvideo.jwplayer.core.events.types.PlaylistEventType;

public final class AdClickThroughHandler implements AdvertisingEvents.OnAdImpressionListener,
                                                    AdvertisingEvents.OnAdBreakStartListener,
                                                    AdvertisingEvents.OnAdBreakEndListener,
                                                    VideoPlayerEvents.OnPlaylistItemListener,
                                                    VideoPlayerEvents.OnSetupErrorListener
{
    private final Context context;
    private final PlayerController pauseReasonState;
    private final PlayerModel playerState;
    private final InstreamController instreamController;
    private final PlaybackController controls;
    /**
     * Gates openClickThrough. It is true only between an ad break start and the next break end,
     * playlist item or setup error.
     */
    private boolean inAdBreak = false;
    /**
     * Set only by onAdImpression, so it holds the latest impression's URL until the next
     * impression replaces it.
     */
    private String clickThroughUrl;

    public AdClickThroughHandler(Context context,
                                 PlaybackController controls,
                                 InstreamController instreamController,
                                 AdvertisingEventDispatcher advertisingEventDispatcher,
                                 PlaylistEventDispatcher playlistEventDispatcher,
                                 PlayerEventSource playerEventSource,
                                 PlayerModel playerState,
                                 PlayerController pauseReasonState)
    {
        // The constructor registers this instance with all three dispatchers, so it receives
        // events as soon as it is built.
        this.context = context;
        this.controls = controls;
        this.instreamController = instreamController;
        this.playerState = playerState;
        this.pauseReasonState = pauseReasonState;

        // Listen for ad events
        advertisingEventDispatcher.addListener(AdEventType.AD_IMPRESSION, this);
        advertisingEventDispatcher.addListener(AdEventType.AD_BREAK_START, this);
        advertisingEventDispatcher.addListener(AdEventType.AD_BREAK_END, this);

        // Listen for playlist and error events that mark the end of ad playback
        playlistEventDispatcher.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        playerEventSource.addListener(ErrorEventType.SETUP_ERROR, this);
    }

    public final void openClickThrough()
    {
        if (inAdBreak) {
            // With a null or empty URL, nothing is opened and playback is left alone. Otherwise
            // the instreamClick trigger runs in the web player before the link is opened.
            if (clickThroughUrl != null && !clickThroughUrl.isEmpty()) {
                // Inform the instream plugin that the click-through has occurred.
                this.instreamController.scriptRunner.execute("playerInstance.get('instream').trigger('instreamClick');", true, true);

                String uriString = clickThroughUrl;
                // A scheme-relative value such as //host/ad gets https: prepended, so the intent
                // carries a complete URI.
                if (uriString.startsWith("//")) {
                    // Add a default scheme to the URI
                    uriString = "https:" + uriString;
                }
                Intent openLink = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
                // The context is not necessarily an Activity, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
                openLink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(openLink);

                if (this.playerState.getState() == PlayerState.PLAYING) {
                    // The reason is stored on the shared controller before the pause call, so
                    // other code reading pauseReason sees CLICK_THROUGH. When the player is not
                    // playing, neither the reason nor the state changes.
                    pauseReasonState.pauseReason = PauseReason.CLICK_THROUGH;
                    this.controls.pause(pauseReasonState.pauseReason);
                }
            }
        }
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent event)
    {
        inAdBreak = false;
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent event)
    {
        inAdBreak = true;
    }

    @Override
    public final void onAdImpression(AdImpressionEvent event)
    {
        clickThroughUrl = event.getClickThroughUrl();
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event)
    {
        inAdBreak = false;
    }

    @Override
    public final void onSetupError(SetupErrorEvent event)
    {
        inAdBreak = false;
    }
}
