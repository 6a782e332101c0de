/*
 * Immutable download option carrying the label, bitrate and type shown to the user, plus the
 * TrackGroup and track index that DownloadController uses to build a TrackSelectionOverride.
 */
package media.download;

import androidx.media3.common.TrackGroup;

import com.jwplayer.pub.api.offline.MediaDownloadOption;
import com.jwplayer.pub.api.offline.MediaDownloadType;

public final class DownloadOption implements MediaDownloadOption {

    public final String label;
    /**
     * Kept as text and returned as given; no parsing happens here.
     */
    public final String bitrate;
    public final MediaDownloadType type;
    // Used for the track selection override
    public final TrackGroup format;

    // Used for the track selection override
    public final int index;

    public DownloadOption(String label, String bitrate, MediaDownloadType type, TrackGroup format, int index) {
        this.label = label;
        this.bitrate = bitrate;
        this.type = type;
        this.format = format;
        this.index = index;
    }

    @Override
    public String getBitrate() {
        return bitrate;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public MediaDownloadType getType() {
        return type;
    }

    @Override
    public String toString() {
        // Only label, bitrate and type are printed; the track group and index are left out.
        return "MediaDownloadOption{" +
                "label='" + label + '\'' +
                ", bitrate='" + bitrate + '\'' +
                ", type=" + type +
                '}';
    }
}
