// Stand-in for the radio SDK's player base class: holds a player's settings, status and listeners, and tells the listeners of each change.
package app.player;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Statuses: 201 connecting, 202 error (see errorCode), 203 playing, 204 released, 205 stopped,
 * 206 paused. The requested state ({@link #state}) is 2001 for stop or pause, 2002 for play and
 * 2003 for release.
 */
public abstract class AbstractPlayer
{
    public final Context context;
    public final Bundle settings;
    public volatile int status = 205;
    public int state = 2001;
    public int errorCode;
    private int mode;
    private int timeout;
    private int retries;
    private int bufferSize;

    public MetadataListener metadataListener;
    public StateListener stateListener;
    public PlayerErrorListener errorListener;
    public ProgressListener progressListener;

    protected AbstractPlayer(@NonNull final Context context, @NonNull final Bundle settings)
    {
        this.context = context;
        this.settings = settings;
    }

    public static String getStateName(final int status)
    {
        switch (status) {
            case 201: return "CONNECTING";
            case 202: return "ERROR";
            case 203: return "PLAYING";
            case 204: return "RELEASED";
            case 205: return "STOPPED";
            case 206: return "PAUSED";
            default: return String.valueOf(status);
        }
    }

    public abstract int getPosition();

    public abstract boolean isSeekable();

    public abstract String getName();

    public abstract void setVolume(float volume);

    public abstract void play(boolean isResuming);

    public abstract void pause();

    public abstract void stop();

    public abstract void release();

    public int getStatus()
    {
        return status;
    }

    /** The state last requested through the handle methods. */
    public int getState()
    {
        return state;
    }

    public int getError()
    {
        return errorCode;
    }

    /** -1: a live stream has no duration. */
    public int getDuration()
    {
        return -1;
    }

    /** The SDK's players play live streams unless they say otherwise. */
    public boolean isLive()
    {
        return true;
    }

    public boolean isPlaying()
    {
        return getStatus() == 203;
    }

    /** Sets the status and tells the state listener; a repeated status is not told again. */
    public void setStatus(final int newStatus)
    {
        if (newStatus == status) return;
        status = newStatus;
        final StateListener listener = stateListener;
        if (listener != null) listener.onStateChanged(this, newStatus);
    }

    public final void handlePlay(final boolean isResuming)
    {
        state = 2002;
        play(isResuming);
    }

    public final void handlePause()
    {
        state = 2001;
        pause();
    }

    public final void handleStop()
    {
        state = 2001;
        stop();
    }

    public final void handleRelease()
    {
        state = 2003;
        release();
    }

    /** An info event (what, extra) for the progress listener. */
    public void sendEvent(final int event, final int extra)
    {
        final ProgressListener listener = progressListener;
        if (listener != null) listener.onProgress(this, event, extra);
    }

    public void sendMetadata(@NonNull final Bundle metadata)
    {
        final MetadataListener listener = metadataListener;
        if (listener != null) listener.onMetadata(this, metadata);
    }

    /** Data from the stream itself, for the callback listener. */
    public void handleData(final Bundle data)
    {
        final PlayerErrorListener listener = errorListener;
        if (listener != null) listener.onCallback(this, data);
    }

    public int getMode()
    {
        return mode;
    }

    public void setMode(final int mode)
    {
        this.mode = mode;
    }

    public int getTimeout()
    {
        return timeout;
    }

    public void setTimeout(final int timeout)
    {
        this.timeout = timeout;
    }

    public int getRetries()
    {
        return retries;
    }

    public void setRetries(final int retries)
    {
        this.retries = retries;
    }

    public int getBufferSize()
    {
        return bufferSize;
    }

    public void setBufferSize(final int bufferSize)
    {
        this.bufferSize = bufferSize;
    }
}
