/*
 * Drives an ExoPlayer through Handler messages in the same way as the MediaPlayer engine. Control
 * calls, volume changes and settings updates become message codes posted to an ExoPlayerHandler,
 * and status and position are read straight from that handler. The constructor starts a
 * WorkerThread with this engine and does not wait for it; until the volatile handler field is set,
 * messages are appended to pendingMessages. play takes either the stream URL or the timeshift URL
 * from settings and checks the network only for URLs that start with http. Once release has set
 * status 204, later messages are neither posted nor queued.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.media.session.g0_2;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.exoplayer.ExoPlayer;

import app.util.AssertUtil;
import crypto.LanguageUtil;
import logging.Logger2;
import playback.PlayerInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wraps ExoPlayer into {@link AbstractPlayer}
 * No exceptions must escape into the caller thread.
 */
public final class ExoPlayerEngine
    extends AbstractPlayer
    implements PlayerInterface
{
    public static final String threadName = Logger2.tag("TdExoPlayer:Thread");

    // If handler is not null, messages go straight to it.
    public volatile ExoPlayerHandler handler;

    // Messages queued while the handler does not exist yet
    public final ArrayList<Message> pendingMessages = new ArrayList<>();

    public final g0_2 callback = new g0_2(this, 12);

    public ExoPlayerEngine(@NonNull final Context context, @NonNull final Bundle bundle)
    {
        super(context, bundle);
        // The thread starts in the background, so handler can still be null during the first
        // calls, and those messages go to pendingMessages.
        new WorkerThread(this, threadName, context, bundle, 1).start();
    }



    // Not synchronized
    @Override
    public final void updateSettings(final HashMap hashMap)
    {
        // The map travels as the message object, which sendPlayerMessage accepts because HashMap
        // is Serializable.
        sendPlayerMessage(356, hashMap);
    }

    @Override
    public final int getStatus()
    {
        final ExoPlayerHandler h = handler;

        if (h == null) {
            return -1;
        }

        return h.status;
    }

    @Override
    public final int getPosition()
    {
        // Stays 0 ms when there is no handler or no player, or when the read throws. The long
        // position is narrowed to int, so a value above Integer.MAX_VALUE ms (about 24.8 days)
        // wraps around.
        int positionMs = 0;

        final ExoPlayerHandler h = handler;

        if (h != null) {
            final ExoPlayer localPlayer = h.player;

            if (localPlayer != null) {
                try {
                    positionMs = (int) localPlayer.getCurrentPosition();
                }
                catch (final Exception e) {
                    Logger2.log(ExoPlayerHandler.TAG, Log.WARN, e, "getPosition()");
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
    public final void play(final boolean isResuming)
    {
        setStatus(201);

        final AbstractPlayer worker = this;
        final String bundleKey = isResuming ? "timeshift_stream_url" : "stream_url";
        // Example: with isResuming false and a stream_url beginning with https, having no network
        // sets errorCode 217 and status 202. A null URL, or one not starting with http, is sent as
        // ACTION_PLAY without any network check.
        final String url = worker.settings.getString(bundleKey);

        // Only HTTP streams need the network check
        if (url == null || !url.startsWith("http") || LanguageUtil.isNetworkAvailable(worker.context)) {
            sendPlayerMessage(351, isResuming);
        } else {
            worker.errorCode = 217; // NETWORK_UNAVAILABLE
            worker.setStatus(202);
        }
    }

    // Not synchronized
    @Override
    public final void release()
    {
        // The message must be sent before status becomes 204, since sendPlayerMessage returns
        // early at 204 and would drop this ACTION_RELEASE.
        sendPlayerMessage(352, null);
        setStatus(204);
    }

    @Override
    public final void stop()
    {
        // Only the status changes; nothing is posted to the handler.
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

    public final void sendPlayerMessage(final int what, @Nullable final Serializable obj)
    {
        // Nothing is sent once released
        if (status == 204) return;


        if (handler != null) {
            try {
                // Example: a second setVolume arriving while the first is still queued replaces
                // it, so only the latest value is handled.
                handler.removeMessages(what); // Cancel any previous pending ops
                final Message msg = handler.obtainMessage(what, 0, 0, obj);
                handler.sendMessage(msg);
            }
            catch (final Exception e) {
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
                    // Only the log label depends on this switch. A failure while posting 356 from
                    // updateSettings reaches the default branch and is logged as UNKNOWN.
                    case 357:
                        actionName = "ACTION_CHANGE_PLAYBACK_SPEED";
                        break;
                    default:
                        AssertUtil.failUnhandledValue(what, ExoPlayerHandler.TAG, "debugActionToStr");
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
