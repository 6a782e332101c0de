/*
 * Drives playback on a MediaRouter route through the x1_2 client. The constructor reads the stream
 * URL, MIME type, start position and metadata from the settings bundle and requires a route. play
 * either sends RESUME when status is 206, or arms a five-second timeout and sends a PLAY intent.
 * pause, resume and endSession send PAUSE, RESUME and END_SESSION intents for the client's current
 * session g. The PlayerActionTask tasks run on the shared handler, and the receivers and tasks
 * each hold a reference back to this player. release ends the session, unregisters the client's
 * receiver and sets status 204.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.x1_2;

import java.util.Objects;

import logging.Logger2;

public final class RemotePlayer extends AbstractPlayer {
    public static final String TAG = Logger2.tag("RemotePlayer");
    /**
     * Each task and receiver is built with this player and a selector number; endSession removes
     * all three PlayerActionTask instances from the handler.
     */
    public final PlayerActionTask pauseTask = new PlayerActionTask(this, 0);
    public final PlayerReceiver playCallback = new PlayerReceiver(this, 0);
    public final PlayerActionTask timeoutTask = new PlayerActionTask(this, 1);
    public final PlayerActionTask reconnectTask = new PlayerActionTask(this, 2);
    public final PlayerReceiver playbackCallback = new PlayerReceiver(this, 1);
    public final EmptyReceiver sessionCallback = new EmptyReceiver();
    public final ItemStatusReceiver resumeCallback = new ItemStatusReceiver(this);
    public final Uri contentUri;
    public final String mimeType;
    public final int startPosition;
    public final Bundle metadata;
    public final x1_2 playbackClient;
    public final Handler handler;
    /**
     * getDuration and getPosition return these as they stand; no method here assigns duration, and
     * endSession puts position back to 0.
     */
    public int duration = -1;
    public int position = 0;
    public String itemId;

    public RemotePlayer(Context context, Bundle settings, MediaRouter.RouteInfo route) {
        super(context, settings);
        // Retrieve settings
        String streamUrl = settings.getString("stream_url");
        if (streamUrl == null)
            throw new IllegalArgumentException("settings's SETTINGS_STREAM_URL must not be null");
        if (route == null)
            throw new IllegalArgumentException("route must not be null");
        this.contentUri = Uri.parse(streamUrl);
        this.mimeType = settings.getString("mime_type");
        // Bundle.getInt gives 0 when "position" is absent, and startStream then leaves out the
        // ITEM_POSITION extra.
        this.startPosition = settings.getInt("position");
        this.metadata = settings.getBundle("mediaItemMetadata");
        // Setup
        this.playbackClient = new x1_2(context, route);
        // The no-argument Handler binds to the constructing thread's Looper, so posted tasks run
        // on that thread.
        this.handler = new Handler();
    }

    public void resume() {
        // Resume is a silent no-op unless play is requested (2002) and the status is 201.
        if (state != 2002 || status != 201)
            return;
        try {
            // g is the session id read by every session call here; without it nothing is sent, and
            // the exception is caught and logged below rather than thrown to the caller.
            if (playbackClient.g == null)
                throw new IllegalStateException("There is no current session.");
            playbackClient.d(new Intent("android.media.intent.action.RESUME"),
                    playbackClient.g,
                    resumeCallback);
        } catch (Exception e) {
            Logger2.log(TAG, Log.WARN, e, "remoteResume");
        }
    }

    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void pause() {
        remotePause();
    }

    @Override
    public boolean isSeekable() {
        return false;
    }

    @Override
    public String getName() {
        return Logger2.tag("RemotePlayer");
    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public void play(boolean restart) {
        // Status must be 201 before resume runs, because resume returns early for any other
        // status; a 206 player therefore becomes 201 first and then sends RESUME.
        if (status == 206) {
            setStatus(201);
            resume();
        } else {
            setStatus(201);
            // Schedule a timeout task
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 1000 * 5);
            SystemClock.elapsedRealtime();
            startStream();
        }
    }

    public void remotePause() {
        try {
            if (playbackClient.g == null)
                throw new IllegalStateException("There is no current session.");
            playbackClient.d(new Intent("android.media.intent.action.PAUSE"),
                    playbackClient.g,
                    sessionCallback);
        } catch (Exception e) {
            Logger2.log(TAG, Log.WARN, e, "remotePause");
        }
    }

    public void startStream() {
        // When state is not 2002, no PLAY intent is sent.
        if (state != 2002)
            return;
        Logger2.debug(TAG, "Starting stream (" + mimeType + ")");
        Objects.toString(contentUri);
        long itemPosition = startPosition;
        if (contentUri == null)
            throw new IllegalArgumentException("contentUri must not be null");
        if (!playbackClient.e)
            throw new UnsupportedOperationException("The route does not support remote playback.");
        Intent intent = new Intent("android.media.intent.action.PLAY");
        intent.setDataAndType(contentUri, mimeType);
        // playbackClient.d goes out as the item status update receiver for this PLAY request.
        intent.putExtra("android.media.intent.extra.ITEM_STATUS_UPDATE_RECEIVER", playbackClient.d);
        if (metadata != null)
            intent.putExtra("android.media.intent.extra.ITEM_METADATA", metadata);
        // Example: a settings position of 30000 adds ITEM_POSITION as the long 30000; a position
        // of 0 omits the extra.
        if (itemPosition != 0L)
            intent.putExtra("android.media.intent.extra.ITEM_POSITION", itemPosition);
        playbackClient.c(intent, playbackClient.g, null, playCallback);
    }

    @Override
    public void release() {
        // endSession comes first because it still needs the session id for END_SESSION and cancels
        // pending tasks before the client's receiver is unregistered.
        endSession();
        try {
            // A failed unregister is only logged; status 204 is still set afterwards.
            playbackClient.a.unregisterReceiver(playbackClient.c);
        } catch (Exception e) {
            Logger2.error(TAG, e, "mRemotePlaybackClient.release()");
        }
        setStatus(204);
    }

    @Override
    public void stop() {
        setStatus(205);
    }

    public void endSession() {
        // END_SESSION is sent only when release is requested (2003); the local reset below always runs.
        if (state == 2003) {
            try {
                String sessionId = playbackClient.g;
                if (sessionId != null) {
                    if (!playbackClient.f)
                        throw new UnsupportedOperationException("The route does not support session management.");
                    playbackClient.d(new Intent("android.media.intent.action.END_SESSION"),
                            playbackClient.g,
                            sessionCallback);
                }
            } catch (Exception e) {
                Logger2.error(TAG, e, "EndSession");
            }
        }

        // TextUtils.equals treats two nulls as equal, so the log and reset happen only when an
        // item id was set.
        if (!TextUtils.equals(itemId, null)) {
            Logger2.debug(TAG, "Item ID changed: null");
            itemId = null;
        }

        position = 0;

        // Cancelling these prevents a pending reconnect, pause or timeout task from running
        // against a session that has ended.
        handler.removeCallbacks(reconnectTask);
        handler.removeCallbacks(pauseTask);
        handler.removeCallbacks(timeoutTask);
    }
}
