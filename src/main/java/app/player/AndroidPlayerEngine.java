/*
 * Drives an Android MediaPlayer through Handler messages: each control call posts a message code
 * to a MediaPlayerHandler worker, while getStatus and getPosition read that worker's fields
 * directly. The constructor starts a WorkerThread with this engine and returns without waiting.
 * Until the volatile worker field is set, sendPlayerMessage appends messages to pendingMessages
 * instead of posting them. Control calls set this engine's own status right after posting, whereas
 * getStatus reports the worker's status, or -1 before a worker exists. After release sets status
 * 204, no further message is posted or queued.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.media.session.g0_2;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.AssertUtil;
import crypto.LanguageUtil;
import logging.Logger2;

import java.util.ArrayList;

/**
 * Wraps Android MediaPlayer into {@link AbstractPlayer}
 */
public final class AndroidPlayerEngine
    extends AbstractPlayer
{
    public static final String threadName = Logger2.tag("AndroidPlayer");

    // If worker is not null, messages go straight to it.
    public volatile MediaPlayerHandler worker;

    // Messages queued while the worker does not exist yet
    public final ArrayList<Message> pendingMessages = new ArrayList<>();

    public final g0_2 callback = new g0_2(this, 11);

    public AndroidPlayerEngine(@NonNull final Context context, @NonNull final Bundle args)
    {
        super(context, args);

        // Nothing here waits for the thread, so worker may still be null when the first pause,
        // play or setVolume calls arrive.
        new WorkerThread(this, threadName, context, args, 0).start();
    }


    // Not synchronized
    @Override
    public final int getStatus()
    {
        final MediaPlayerHandler w = worker;

        if (w == null) return -1;

        return w.status;
    }

    @Override
    public final int getPosition()
    {
        // Stays 0 ms when there is no worker, when the worker has no MediaPlayer yet, or when
        // getCurrentPosition throws, for example because the player is in a state where the
        // position can't be read.
        int positionMs = 0;

        final MediaPlayerHandler w = worker;

        if (w != null) {
            final MediaPlayer mediaPlayer = w.mediaPlayer;

            if (mediaPlayer != null) {
                try {
                    positionMs = mediaPlayer.getCurrentPosition();
                }
                catch (final Exception e) {
                    Logger2.log(MediaPlayerHandler.TAG, Log.WARN, e, "getPosition()");
                }
            }
        }

        return positionMs;
    }

    // Not synchronized
    @Override
    public final void pause()
    {
        sendPlayerMessage(350, null);
        setStatus(206);
    }

    // Not synchronized
    @Override
    public final void play(final boolean isTimeshift)
    {
        // Status 201 is set before the network check, so with no network the status passes through
        // 201 and then 202, with errorCode 217.
        setStatus(201);

        if (LanguageUtil.isNetworkAvailable(context)) {
            sendPlayerMessage(351, null);
        } else {
            errorCode = 217; // NETWORK_UNAVAILABLE
            setStatus(202);
        }
    }

    // Not synchronized
    @Override
    public final void release()
    {
        // The message has to go out before status becomes 204, because sendPlayerMessage returns
        // early at 204 and would drop this ACTION_RELEASE.
        sendPlayerMessage(352, null);
        setStatus(204);
    }

    @Override
    public final void stop()
    {
        // Only the status changes here; no message reaches the worker.
        setStatus(205);
    }

    @Override
    public final boolean isSeekable()
    {
        return false;
    }

    @Override
    public final String getName()
    {
        return threadName;
    }

    // Not synchronized
    @Override
    public final void setVolume(final float primaryVolume)
    {
        sendPlayerMessage(354, Float.valueOf(primaryVolume));
    }

    public final void sendPlayerMessage(final int what, @Nullable final Float obj)
    {
        // Nothing is sent once released
        if (status == 204) return;


        final MediaPlayerHandler worker = this.worker;

        if (worker != null) {
            try {
                // Example: if setVolume(0.2f) is still queued when setVolume(0.8f) arrives, the
                // first message is removed and only 0.8 is handled.
                worker.removeMessages(what); // Cancel any previous pending ops
                final Message msg = worker.obtainMessage(what, 0, 0, obj);
                worker.sendMessage(msg);
            }
            catch (final Exception e) {
                // Posting failures are logged with a readable action name and are not rethrown to
                // the caller.
                final String actionName;
                switch (what) {
                    case 350:
                        actionName = "ACTION_PAUSE";
                        break;
                    case 351:
                        actionName = "ACTION_PLAY";
                        break;
                    case 352:
                        actionName = "ACTION_RELEASE";
                        break;
                    case 353:
                        actionName = "ACTION_SEEK_TO";
                        break;
                    case 354:
                        actionName = "ACTION_SET_VOLUME";
                        break;
                    case 355:
                        actionName = "ACTION_POLL_IS_PLAYING";
                        break;
                    default:
                        AssertUtil.failUnhandledValue(what, MediaPlayerHandler.TAG, "debugActionToStr");
                        actionName = "UNKNOWN";
                        break;
                }
                Logger2.log(threadName, Log.WARN, e, "sendPlayerMsg " + actionName);
            }
        } else {
            final Message msg = new Message();
            msg.what = what;
            msg.arg1 = 0;
            msg.arg2 = 0;
            msg.obj = obj;

            pendingMessages.add(msg);
        }
    }
}
