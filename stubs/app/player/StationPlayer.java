// Stand-in for the radio SDK's station player: finds a station's stream through provisioning, then plays it with a DirectStreamPlayer.
package app.player;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.m0_2;

import app.util.AudioSetup;
import logging.Logger2;

public final class StationPlayer extends AbstractPlayer
{
    public static final String TAG = Logger2.tag("StationPlayer");

    public final StationListener listener = new StationListener(this);
    public final StationInfo stationInfo = new StationInfo();
    public final StreamUrlLoader loader = new StreamUrlLoader();
    public AbstractPlayer player;

    public StationPlayer(@NonNull final Context context, @NonNull final Bundle settings)
    {
        super(context, settings);
        loader.callsign = settings.getString("station_mount");
        loader.stationId = loader.callsign;
        loader.userAgent = getUserAgent();
        loader.session = new m0_2(this, 0);
    }

    public StationInfo getStationInfo()
    {
        return stationInfo;
    }

    public String getUserAgent()
    {
        return AudioSetup.userAgent;
    }

    public AbstractPlayer getPlayer()
    {
        return player;
    }

    /** The stream player reports to this station's listener. */
    public void setPlayer(final AbstractPlayer streamPlayer)
    {
        if (streamPlayer != null) {
            streamPlayer.stateListener = listener;
            streamPlayer.progressListener = listener;
            streamPlayer.errorListener = listener;
        }
        player = streamPlayer;
    }

    /** Binds the last provisioned stream again when reuse is asked and there is one, else provisions anew. */
    public void connect(final boolean reuse)
    {
        if (reuse && stationInfo.extras != null) {
            listener.bindStreamPlayer(new Bundle(stationInfo.extras));
        } else {
            loader.startRequest();
        }
    }

    /** Drops the stream player and binds the station's stream again. */
    public void reconnect()
    {
        if (player != null) {
            player.handleRelease();
            setPlayer(null);
        }
        connect(true);
    }

    @Override
    public int getPosition()
    {
        return player != null ? player.getPosition() : 0;
    }

    @Override
    public boolean isSeekable()
    {
        return false;
    }

    @Override
    public String getName()
    {
        return TAG;
    }

    @Override
    public void setVolume(final float volume)
    {
        if (player != null) player.setVolume(volume);
    }

    @Override
    public void play(final boolean isResuming)
    {
        errorCode = 0;
        setStatus(201);
        if (player != null) {
            player.handlePlay(isResuming);
        } else {
            connect(true);
        }
    }

    @Override
    public void pause()
    {
        if (player != null) player.handlePause();
    }

    @Override
    public void stop()
    {
        loader.cancelTask();
        if (player != null) player.handleStop();
        setStatus(205);
    }

    @Override
    public void release()
    {
        loader.cancelTask();
        if (player != null) {
            player.handleRelease();
            setPlayer(null);
        }
        stationInfo.reset();
        setStatus(204);
    }
}
