/*
 * Implements PlaybackController by turning each playback command into a playerInstance call run
 * through ScriptRunner. It listens for ad break and playlist item events to keep an inAdBreak flag
 * that blocks seeking during ads. Seeks are clamped against the duration from the shared
 * PlayerModel. Loading a new item also reports a play event to analytics and gives the model a
 * config with a one-item playlist.
 */
package com.jwplayer.playback;

import com.facebook.m0_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge.PlayerModel;

import com.jwplayer.api.ads.json.PlaylistItemJsonHelper;
import com.jwplayer.api.ads.json.PlaylistItemJsonHelperProvider;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.PlaylistItemEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.rate.NativeRateController;

import com.longtailvideo.jwplayer.core.ScriptRunner;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pelvador.PelvaDorController;

import analytics.AnalyticsTracker;

public final class PlaybackController2 implements PlaybackController, AdvertisingEvents.OnAdBreakStartListener,
        AdvertisingEvents.OnAdBreakEndListener, VideoPlayerEvents.OnPlaylistItemListener
{
    @NonNull
    private final PelvaDorController playlistContext;
    private final ScriptRunner scriptRunner;
    @Nullable
    private final NativeRateController nativeRateController;
    
    private final PlayerModel playbackState;
    /**
     * Set by onAdBreakStart and cleared by break end or a new playlist item. While it is true,
     * seekTo does nothing, and so do seekForward and seekBackward, which go through it.
     */
    private boolean inAdBreak = false;

    public PlaybackController2(ScriptRunner scriptRunner,
                               PlayerModel playbackState,
                               @Nullable NativeRateController nativeRateController,
                               @NonNull PelvaDorController playlistContext)
    {
        this.scriptRunner = scriptRunner;
        this.playbackState = playbackState;
        this.nativeRateController = nativeRateController;
        this.playlistContext = playlistContext;
    }

    @Override
    public final void play(PlayReason reason)
    {
        // Lowercasing uses Locale.US, so the reason string sent to the script is the same on every
        // device locale.
        this.scriptRunner.execute("playerInstance.play({'reason':'" + reason.toString()
                .toLowerCase(Locale.US) + "'});", true, true);
    }

    @Override
    public final void pause(PauseReason reason)
    {
        this.scriptRunner.execute("playerInstance.pause({'reason':'" + reason.toString()
                .toLowerCase(Locale.US) + "'});", true, true);
    }

    @Override
    public final void pausePlayback()
    {
        // Unlike pause(reason), this passes true instead of a reason object.
        this.scriptRunner.execute("playerInstance.pause(true);", true, true);
    }

    @Override
    public final void resumePlayback()
    {
        this.scriptRunner.execute("playerInstance.play(true);", true, true);
    }

    @Override
    public final void seekTo(double position) {
        double newPosition;
        if (this.inAdBreak) {
            return;
        }

        double currentDuration = this.playbackState.getDuration();
        // A duration at or above zero caps the target: with duration 120, a seek to 150 goes to
        // 120. A negative duration sets a lower bound instead: with -60, a seek to -90 goes to
        // -60.
        if (currentDuration < 0.0d) {
            newPosition = Math.max(position, currentDuration);
        } else {
            newPosition = Math.min(position, currentDuration);
        }

        this.scriptRunner.execute(String.format("playerInstance.seek(%s);", new Object[]{Double.valueOf(newPosition)}), true, true);
    }

    @Override
    public final void seekForward()
    {
        double currentDuration = playbackState.getDuration();
        // Steps 15 seconds forward. In the non-negative case a negative target is raised to 0 and
        // seekTo then caps it, so from 110 of 120 the seek lands at 120.
        double newPosition = playbackState.getPosition() + 15.0d;
        if (currentDuration < 0.0d) {
            seekTo(newPosition > 0.0d ? currentDuration : newPosition);
        } else {
            seekTo(newPosition >= 0.0d ? newPosition : 0.0d);
        }
    }

    @Override
    public final void seekBackward()
    {
        double currentDuration = playbackState.getDuration();
        // Steps 15 seconds back. In the non-negative case, starting from 10 the target -5 is
        // raised to 0.
        double newPosition = playbackState.getPosition() - 15.0d;
        if (currentDuration < 0.0d) {
            seekTo(newPosition <= 0.0d ? newPosition : currentDuration);
        } else {
            seekTo(newPosition >= 0.0d ? newPosition : 0.0d);
        }
    }

    @Override
    public final void setPlaybackRate(float rate)
    {
        // The web player is always told the rate. The optional native controller also gets it, but
        // only when it is present and isAvailable returns true.
        this.scriptRunner.execute(String.format("playerInstance.setPlaybackRate(%s);", rate), true, true);
        NativeRateController nativeRateController = this.nativeRateController;
        if (nativeRateController != null && nativeRateController.isAvailable()) {
            this.nativeRateController.rateController.setRate(rate);
        }
    }

    @Override
    public final void stopPlayback()
    {
        this.playbackState.reset();
        this.scriptRunner.execute("playerInstance.stop();", true, true);
    }

    @Override
    public final void loadPlaylistItem(PlaylistItem nextItem, int positionInPlaylist, int autoPlayTime)
    {
        // Send play call to analytics
        m0_2 analytics = this.playlistContext.analytics;
        // Reads the analytics holder, feed data and feed URL from the shared PelvaDorController;
        // analytics must be non-null, since it is dereferenced below.
        JSONObject feedData = this.playlistContext.feedData;
        String feedUrl = this.playlistContext.feedUrl;
        PlaylistItemJsonHelper playlistItemJsonHelper = PlaylistItemJsonHelperProvider.providePlaylistItemJsonHelperInstance();
        JSONObject playEvent = new JSONObject();
        try {
            playEvent.put("item", playlistItemJsonHelper.toJson(nextItem));
            playEvent.put("feedData", feedData);
            playEvent.put("auto", true);
            playEvent.put("autoplaytimer", autoPlayTime);
            playEvent.put("position", positionInPlaylist);
            playEvent.put("method", "manual");
        } catch (JSONException e) {
            // A JSONException is printed, and the event is still sent with whatever fields were
            // added before the failure.
            e.printStackTrace();
        }
        ((AnalyticsTracker) analytics.b).onEvent("play", m0_2.C(feedUrl, playEvent));

        // set single PlaylistItem Config
        ArrayList<PlaylistItem> playlistList = new ArrayList<>();
        playlistList.add(nextItem);
        // The new config lists only this item, plus the related config taken from the playlist
        // context, and the model's config is set from it before the scripts load and start the
        // item.
        PlayerConfig nextConfig = new PlayerConfig.Builder()
                .playlist(playlistList)
                .relatedConfig(this.playlistContext.relatedConfig)
                .build();

        this.playbackState.setConfig(nextConfig);
        this.scriptRunner.execute(String.format("playerInstance.load(%s);",
                    PlaylistItemJsonHelperProvider.providePlaylistItemJsonHelperInstance().toJson(nextItem).toString()),
                true,
                true);

        // Play is issued right after load, so the item starts without waiting. autoPlayTime is
        // only reported to analytics here.
        this.scriptRunner.execute("playerInstance.play(true);", true, true);
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent event)
    {
        this.inAdBreak = false;
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent event)
    {
        this.inAdBreak = true;
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event)
    {
        // A new playlist item also clears the flag, so seeking is allowed again even if no
        // break-end event was seen.
        this.inAdBreak = false;
    }
}
