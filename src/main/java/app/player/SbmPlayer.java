/*
 * Plays a source described by the "sbm_url" setting, which the constructor requires to start with
 * "http" and contain "sbmid=". play sets status 201 and, unless restarting, builds an SbmLoader
 * from that URL and the m0_2 handler. stop and release tear the loader down through releaseLoader,
 * then set status 205 or 204. The player reports a seekable, non-live stream with duration
 * Integer.MAX_VALUE and position 0.
 */
package app.player;

import android.content.Context;
import android.os.Bundle;

import com.facebook.m0_2;

import logging.Logger2;

public final class SbmPlayer extends AbstractPlayer {
    public static final String TAG = Logger2.tag("SbmPlayer");
    public final m0_2 handler;
    public int state;
    public SbmLoader loader;

    public SbmPlayer(Context context, Bundle settings) {
        super(context, settings);
        this.handler = new m0_2(this, 24);
        // Verify URL
        String sbmUrl = settings.getString("sbm_url");
        // The prefix check also accepts values starting with "https"; a missing setting shows as
        // "null" in the message.
        if (sbmUrl == null || !sbmUrl.startsWith("http")) {
            throw new IllegalArgumentException("Invalid settings.SETTINGS_SBM_URL: \"" + sbmUrl + '"');
        }
        if (!sbmUrl.contains("sbmid=")) {
            throw new IllegalArgumentException("settings.SETTINGS_SBM_URL doesn't have a \"sbmid\" parameter: \"" + sbmUrl + '"');
        }
    }

    @Override
    public int getDuration() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public String getName() {
        return Logger2.tag("SbmPlayer");
    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public void play(boolean restart) {
        setStatus(201);
        // With restart true, the current loader, if any, is kept and no new one is made.
        if (!restart) {
            String sbmUrl = settings.getString("sbm_url");
            loader = new SbmLoader(sbmUrl, this.handler);
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void release() {
        releaseLoader();
        setStatus(204);
    }

    @Override
    public void stop() {
        releaseLoader();
        setStatus(205);
    }

    public void releaseLoader() {
        if (loader != null) {
            if (loader.thread != null) {
                try {
                    loader.thread.interrupt();
                    // join waits at most 500 ms; if interrupt or join throws, thread is left set,
                    // but the error is logged, removeMessages still runs and the loader is
                    // dropped.
                    loader.thread.join(500);
                    loader.thread = null;
                } catch (Exception e) {
                    Logger2.error(SbmLoader.TAG, e, "release()");
                }
                loader.removeMessages(5251);
            }
            loader = null;
        }
    }
}
