/*
 * Single-method callback receiving a media3 Timeline, a manifest and a reason.
 */
package app.media.listeners;

import androidx.media3.common.Timeline;

public interface SourceInfoListener {

    void onTimelineChanged(Timeline timeline, Object manifest, int reason);
}
