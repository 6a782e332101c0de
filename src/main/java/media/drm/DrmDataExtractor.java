/*
 * Walks a DownloadHelper's tracks in a fixed order: period, then renderer, then track group, then
 * track. It stops at the first format carrying DRM init data.
 */
package media.drm;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

/** Finds the DRM init data of a prepared download: the first track format that carries some. */
public final class DrmDataExtractor {

    /** The first format with DRM init data over every period, renderer and track, or null. */
    public static Format findDrmFormat(DownloadHelper helper) {
        // getMappedTrackInfo is only available once the helper is prepared. With no periods the
        // loop never runs and the result is null.
        for (int period = 0; period < helper.getPeriodCount(); period++) {
            MappingTrackSelector.MappedTrackInfo info = helper.getMappedTrackInfo(period);
            for (int renderer = 0; renderer < info.getRendererCount(); renderer++) {
                TrackGroupArray groups = info.getTrackGroups(renderer);
                for (int g = 0; g < groups.length; g++) {
                    TrackGroup group = groups.get(g);
                    for (int i = 0; i < group.length; i++) {
                        Format format = group.getFormat(i);
                        // The first match wins. If later tracks have other DRM init data, they are
                        // never looked at.
                        if (format.drmInitData != null) {
                            return format;
                        }
                    }
                }
            }
        }
        return null;
    }
}
