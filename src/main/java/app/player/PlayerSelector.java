/*
 * Chooses one concrete player in the constructor: a StationPlayer when station_mount is set, or a
 * DirectStreamPlayer when stream_url is set. Status, error, position, duration and the control
 * calls are delegated to that player. Its events come back through PlayerEventForwarder instances
 * placed in its listener fields, and these update this selector's status and pass metadata,
 * progress and callbacks on. Before playing, play raises a muted music stream so the user can hear
 * it.
 */
package app.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.AudioSetup;
import logging.Logger2;

/**
 * Picks a station player or a stream player from the settings and forwards to it
 */
public final class PlayerSelector
    extends AbstractPlayer
{
    public final AbstractPlayer player;

    public final AudioManager audioManager;

    public PlayerSelector(@NonNull final Context context, @NonNull final Bundle args)
    {
        super(context, args);

        // Each forwarder relays to this selector in the same way, so the listener slot a given
        // instance fills does not change where its events end up.
        final PlayerEventForwarder metadataInterceptor = new PlayerEventForwarder(this);
        final PlayerEventForwarder statusInterceptor = new PlayerEventForwarder(this);
        final PlayerEventForwarder seekInterceptor = new PlayerEventForwarder(this);
        final PlayerEventForwarder progressInterceptor = new PlayerEventForwarder(this);

        AudioSetup.init(context);

        final String stationMount = args.getString("station_mount");
        final String streamUrl = args.getString("stream_url");

        // TextUtils.isEmpty treats null and an empty string alike, so exactly one of the two keys
        // must be non-empty; if both are set or neither is, IllegalArgumentException is thrown.
        if (!TextUtils.isEmpty(stationMount) && !TextUtils.isEmpty(streamUrl)) {
            throw new IllegalArgumentException("\"settings.SETTINGS_STATION_MOUNT\" and \"settings.SETTINGS_STREAM_URL\" can't be set at the same time.");
        }

        if (!TextUtils.isEmpty(stationMount)) {
            player = new StationPlayer(context, args);
        } else if (!TextUtils.isEmpty(streamUrl)) {
            player = new DirectStreamPlayer(context, args, false);
        } else {
            throw new IllegalArgumentException("\"settings.SETTINGS_STATION_MOUNT\" or \"settings.SETTINGS_STREAM_URL\" must be set");
        }

        // Make the selected player responsible to forward its states to us
        player.metadataListener = metadataInterceptor;
        player.stateListener = statusInterceptor;
        player.errorListener = progressInterceptor;
        player.progressListener = seekInterceptor;

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }


    /**
     * @return the current status
     */
    @Override
    public final int getStatus()
    {
        // Status, error, position and duration come from the selected player, not from this
        // selector's own fields.
        return player.getStatus();
    }

    @Override
    public final int getError()
    {
        return player.getError();
    }

    @Override
    public final int getPosition()
    {
        return player.getPosition();
    }

    /**
     * Gets the media's total play time
     */
    @Override
    public final int getDuration()
    {
        return player.getDuration();
    }

    @Override
    public final void pause()
    {
        player.handlePause();
    }

    /**
     * Start playing current media
     */
    @Override
    public final void play(final boolean isResuming)
    {
        // Ensure that user can hear music
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            // Example: a maximum of 15 gives round(6.0) = 6 and a maximum of 25 gives 10. Flags 0
            // changes the volume without showing any UI.
            final int newValue = Math.round(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * .4f);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newValue, 0);
        }

        player.handlePlay(false);
    }

    @Override
    public final void release()
    {
        player.handleRelease();
    }

    @Override
    public final void stop()
    {
        player.handleStop();
    }

    @Override
    public final boolean isSeekable()
    {
        return true;
    }

    @Override
    public final boolean isPlaying()
    {
        return player.isPlaying();
    }

    /**
     * Forward the volume to the selected player
     */
    @Override
    public final void setVolume(final float primaryVolume)
    {
        player.setVolume(primaryVolume);
    }

    @Override
    public final String getName()
    {
        return Logger2.tag("TritonPlayer");
    }
}
