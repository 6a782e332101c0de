// Stand-in for the radio SDK's MediaPlayer worker: runs one android.media.MediaPlayer on its engine's worker thread and reports what it does.
package app.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import android.support.v4.media.session.g0_2;

import logging.Logger2;

public final class MediaPlayerHandler extends Handler
{
    public static final String TAG = Logger2.tag("MediaPlayerHandler");

    public final Context context;
    public final g0_2 callback;
    public final Bundle settings;
    public volatile int status = 205;
    public MediaPlayer mediaPlayer;

    public MediaPlayerHandler(final Context context, final g0_2 callback, final Bundle settings)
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
                if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
                report(206, 0);
                break;
            case 351:
                if (mediaPlayer != null && status == 206) {
                    mediaPlayer.start();
                    report(203, 0);
                } else {
                    releasePlayer();
                    connect(settings.getString("stream_url"));
                }
                break;
            case 352:
                releasePlayer();
                report(204, 0);
                getLooper().quitSafely();
                break;
            case 354:
                if (mediaPlayer != null) mediaPlayer.setVolume((Float) msg.obj, (Float) msg.obj);
                break;
        }
    }

    public void connect(final String url)
    {
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(mp -> {
            mp.start();
            report(203, 0);
        });
        player.setOnCompletionListener(mp -> report(205, 0));
        player.setOnErrorListener((mp, what, extra) -> {
            releasePlayer();
            report(202, extra != 0 ? extra : what);
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        }
        catch (final Exception e) {
            Logger2.error(TAG, e, "connect()");
            releasePlayer();
            report(202, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void releasePlayer()
    {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void report(final int newStatus, final int error)
    {
        status = newStatus;
        callback.onStatus(newStatus, error);
    }
}
