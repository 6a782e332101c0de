// Stand-in for the radio SDK's ExoPlayer worker: runs one media3 ExoPlayer on its engine's worker thread and reports what it does.
package app.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.metadata.icy.IcyInfo;

import android.support.v4.media.session.g0_2;

import logging.Logger2;

import java.util.HashMap;
import java.util.Map;

public final class ExoPlayerHandler extends Handler implements Player.Listener
{
    public static final String TAG = Logger2.tag("ExoPlayerHandler");
    /** How long buffering may last before BufferTimeoutTimer acts. */
    public static final long BUFFER_TIMEOUT_MS = 10_000;

    public final Context context;
    public final g0_2 callback;
    public final Bundle settings;
    public volatile int status = 205;
    public ExoPlayer player;
    /** The stream URL being played. */
    public String source;
    /** The running buffering timer, or null. */
    public BufferTimeoutTimer pendingMessages;
    /** -1 until the stream has played once. */
    public int reconnectState = -1;
    public int prebufferMillis = 3000;
    public int bufferMillis = DefaultLoadControl.DEFAULT_MIN_BUFFER_MS;

    public ExoPlayerHandler(final Context context, final g0_2 callback, final Bundle settings)
    {
        super(Looper.myLooper());
        this.context = context;
        this.callback = callback;
        this.settings = settings;
        // Runs once the worker's loop has started, after the engine holds this handler.
        post(() -> callback.onWorkerReady(this));
    }

    @Override
    public void handleMessage(@NonNull final Message msg)
    {
        switch (msg.what) {
            case 350:
                if (player != null) player.pause();
                report(206, 0);
                break;
            case 351: {
                final boolean isResuming = msg.obj instanceof Boolean && (Boolean) msg.obj;
                final String url = settings.getString(isResuming ? "timeshift_stream_url" : "stream_url");
                if (player != null && status == 206 && url != null && url.equals(source)) {
                    player.play();
                } else {
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                    connect(url);
                }
                break;
            }
            case 352:
                stopTimer();
                if (player != null) {
                    player.release();
                    player = null;
                }
                report(204, 0);
                getLooper().quitSafely();
                break;
            case 354:
                if (player != null) player.setVolume((Float) msg.obj);
                break;
            case 356:
                for (final Object entry : ((HashMap) msg.obj).entrySet()) {
                    final Map.Entry e = (Map.Entry) entry;
                    settings.putString(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
                break;
        }
    }

    public void connect(final String url)
    {
        source = url;
        if (url == null) {
            fail(202, PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND);
            return;
        }
        final DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setUserAgent(settings.getString("user_agent"));
        final DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(bufferMillis, Math.max(bufferMillis, DefaultLoadControl.DEFAULT_MAX_BUFFER_MS),
                        prebufferMillis, prebufferMillis)
                .build();
        player = new ExoPlayer.Builder(context)
                .setLooper(getLooper())
                .setLoadControl(loadControl)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context, http)))
                .build();
        player.addListener(this);
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
    }

    /** Stops playback and reports the status, with the error code for 202. */
    public void fail(final int newStatus, final int error)
    {
        stopTimer();
        if (player != null) {
            player.release();
            player = null;
        }
        report(newStatus, error);
    }

    public void report(final int newStatus, final int error)
    {
        status = newStatus;
        callback.onStatus(newStatus, error);
    }

    public void stopTimer()
    {
        if (pendingMessages != null) {
            pendingMessages.cancel();
            pendingMessages = null;
        }
    }

    @Override
    public void onPlaybackStateChanged(final int playbackState)
    {
        if (playbackState == Player.STATE_BUFFERING) {
            if (pendingMessages == null) {
                pendingMessages = new BufferTimeoutTimer(this, BUFFER_TIMEOUT_MS);
                pendingMessages.start();
            }
        } else if (playbackState == Player.STATE_ENDED) {
            stopTimer();
            report(205, 0);
        } else {
            stopTimer();
        }
    }

    @Override
    public void onIsPlayingChanged(final boolean isPlaying)
    {
        if (isPlaying) {
            reconnectState = 0;
            report(203, 0);
        }
    }

    @Override
    public void onPlayerError(@NonNull final PlaybackException error)
    {
        Logger2.error(TAG, error, "onPlayerError");
        fail(202, error.errorCode);
    }

    @Override
    public void onMetadata(@NonNull final Metadata metadata)
    {
        final Bundle data = new Bundle();
        for (int i = 0; i < metadata.length(); i++) {
            if (metadata.get(i) instanceof IcyInfo) {
                final IcyInfo icy = (IcyInfo) metadata.get(i);
                data.putString("StreamTitle", icy.title);
                data.putString("StreamUrl", icy.url);
            }
        }
        if (!data.isEmpty()) callback.onStreamData(data);
    }
}
