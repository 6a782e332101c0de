// Stand-in for the radio SDK's stream player: plays the settings' stream URL on a player engine (or on a media route), with a side-band metadata player when the settings name one.
package app.player;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.mediarouter.media.MediaRouter;

import logging.Logger2;

public final class DirectStreamPlayer extends AbstractPlayer
{
    public static final String TAG = Logger2.tag("DirectStreamPlayer");

    public final StreamListener listener = new StreamListener(this);
    /** Plays on the Android MediaPlayer engine instead of ExoPlayer. */
    public final boolean useAndroidPlayer;
    /** While set, the stream plays on this route (secondary player) instead of locally (primary). */
    public MediaRouter.RouteInfo route;
    /** Where the route's playback starts. */
    public int resumePosition;
    /** The seekability last reported (event 273). */
    public boolean seekable;
    /** The last play's resuming flag, which the side-band player is started with. */
    public boolean shouldPlay;
    private AbstractPlayer primaryPlayer;
    private AbstractPlayer secondaryPlayer;
    private AbstractPlayer fallbackPlayer;

    public DirectStreamPlayer(@NonNull final Context context, @NonNull final Bundle settings, final boolean useAndroidPlayer)
    {
        super(context, settings);
        this.useAndroidPlayer = useAndroidPlayer;
    }

    public AbstractPlayer getPrimaryPlayer()
    {
        return primaryPlayer;
    }

    public AbstractPlayer getSecondaryPlayer()
    {
        return secondaryPlayer;
    }

    public AbstractPlayer getFallbackPlayer()
    {
        return fallbackPlayer;
    }

    private AbstractPlayer current()
    {
        return route != null ? secondaryPlayer : primaryPlayer;
    }

    private AbstractPlayer attach(final AbstractPlayer child)
    {
        child.stateListener = listener;
        child.progressListener = listener;
        child.metadataListener = listener;
        child.errorListener = listener;
        return child;
    }

    /** Releases the child players; the next play makes them again. */
    public void reset()
    {
        for (final AbstractPlayer child : new AbstractPlayer[] {primaryPlayer, secondaryPlayer, fallbackPlayer}) {
            if (child != null) child.handleRelease();
        }
        primaryPlayer = null;
        secondaryPlayer = null;
        fallbackPlayer = null;
    }

    /** Playback of the stream started or ended: the side-band player follows it. */
    public void notifyPlayback(final boolean playing)
    {
        if (fallbackPlayer == null) return;
        if (playing) {
            fallbackPlayer.handlePlay(shouldPlay);
        } else {
            fallbackPlayer.handleStop();
        }
    }

    @Override
    public void play(final boolean isResuming)
    {
        shouldPlay = isResuming;
        if (route != null) {
            if (secondaryPlayer == null) {
                settings.putInt("position", resumePosition);
                secondaryPlayer = attach(new RemotePlayer(context, settings, route));
            }
        } else if (primaryPlayer == null) {
            primaryPlayer = attach(useAndroidPlayer || settings.getBoolean("ForceDisableExoPlayer")
                    ? new AndroidPlayerEngine(context, settings)
                    : new ExoPlayerEngine(context, settings));
        }
        if (fallbackPlayer == null && settings.getString("sbm_url") != null) {
            fallbackPlayer = attach(new SbmPlayer(context, settings));
        }
        current().handlePlay(isResuming);
    }

    @Override
    public void pause()
    {
        if (current() != null) current().handlePause();
    }

    /** The engines only mark themselves stopped, so the children are released; the next play makes them again. */
    @Override
    public void stop()
    {
        reset();
        setStatus(205);
    }

    @Override
    public void release()
    {
        reset();
        setStatus(204);
    }

    @Override
    public int getPosition()
    {
        return current() != null ? current().getPosition() : resumePosition;
    }

    @Override
    public int getDuration()
    {
        return current() != null ? current().getDuration() : -1;
    }

    @Override
    public boolean isSeekable()
    {
        return current() != null && current().isSeekable();
    }

    @Override
    public String getName()
    {
        return TAG;
    }

    @Override
    public void setVolume(final float volume)
    {
        if (current() != null) current().setVolume(volume);
    }
}
