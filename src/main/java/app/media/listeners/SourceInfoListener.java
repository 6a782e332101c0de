package app.media.listeners;

import androidx.media3.common.m3_2;

public interface SourceInfoListener {

    /**
     * The manifest arrives as an untyped Object, so receivers must cast it themselves.
     */
    void onTimelineChanged(m3_2 timeline, Object manifest, int reason);
}
