// Stand-in for the Brightcove player SDK's VolumeChangeMonitor: measures how long the media volume stays at zero.
package com.brightcove.player.broadcasts;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

public class VolumeChangeMonitor {
    private final Context context;
    private final AudioManager audioManager;
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            update();
        }
    };
    private boolean monitoring;
    private long zeroSince = -1L;
    private long zeroTotal;

    public VolumeChangeMonitor(Context context) {
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void startMonitoring() {
        if (!monitoring) {
            monitoring = true;
            context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
            update();
        }
    }

    public void stopMonitoring() {
        if (monitoring) {
            monitoring = false;
            context.getContentResolver().unregisterContentObserver(observer);
            closeZeroSpan();
        }
    }

    /**
     * Milliseconds spent at zero volume while monitored.
     */
    public long getVolumeZeroDuration() {
        return zeroTotal + (zeroSince >= 0L ? SystemClock.elapsedRealtime() - zeroSince : 0L);
    }

    private void update() {
        boolean zero = audioManager != null && audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
        if (zero && zeroSince < 0L) {
            zeroSince = SystemClock.elapsedRealtime();
        } else if (!zero) {
            closeZeroSpan();
        }
    }

    private void closeZeroSpan() {
        if (zeroSince >= 0L) {
            zeroTotal += SystemClock.elapsedRealtime() - zeroSince;
            zeroSince = -1L;
        }
    }
}
