/*
 * Builds the download choices for one track type from the tracks of a prepared download. Every
 * supported track in a matching group becomes a DownloadOption holding its label, its bitrate as
 * text, its download type, and the group and index that locate it. A label comes from what the
 * format declares and falls back to the two public fields.
 */
package labels;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.Tracks;

import com.jwplayer.pub.api.offline.MediaDownloadOption;
import com.jwplayer.pub.api.offline.MediaDownloadType;

import java.util.ArrayList;

import media.download.DownloadOption;

/**
 * Turns the tracks of a prepared download into the options offered to the user. Tracks with no
 * name get the fallback labels.
 */
public final class OfflineLabels {
    /**
     * Both fields must be set before buildOptions, or audio and caption tracks without a name get
     * null labels.
     */
    public String audioTrackLabel;
    public String captionsLabel;

    /** One option per supported track of the given type, in the order of the groups. */
    public ArrayList<MediaDownloadOption> buildOptions(int trackType, Tracks tracks) {
        ArrayList<MediaDownloadOption> options = new ArrayList<>();
        for (Tracks.Group group : tracks.getGroups()) {
            if (group.getType() != trackType) {
                continue;
            }
            for (int i = 0; i < group.length; i++) {
                // An unsupported track is skipped, but i keeps counting, so it stays the track's
                // index in its group.
                if (!group.isTrackSupported(i)) {
                    continue;
                }
                Format format = group.getTrackFormat(i);
                options.add(new DownloadOption(labelOf(trackType, format), String.valueOf(format.bitrate),
                        typeOf(trackType), group.getMediaTrackGroup(), i));
            }
        }
        return options;
    }

    private String labelOf(int trackType, Format format) {
        if (trackType == C.TRACK_TYPE_VIDEO) {
            // Video is labelled by height, so 720 gives "720p". Without a height the bitrate's
            // digits stand in.
            return format.height == Format.NO_VALUE ? String.valueOf(format.bitrate) : format.height + "p";
        }
        // For audio and text the declared label wins over the language code.
        if (format.label != null) {
            return format.label;
        }
        if (format.language != null) {
            return format.language;
        }
        return trackType == C.TRACK_TYPE_AUDIO ? audioTrackLabel : captionsLabel;
    }

    private static MediaDownloadType typeOf(int trackType) {
        if (trackType == C.TRACK_TYPE_VIDEO) {
            return MediaDownloadType.VIDEO;
        }
        // Any type that is neither video nor audio counts as a caption.
        return trackType == C.TRACK_TYPE_AUDIO ? MediaDownloadType.AUDIO : MediaDownloadType.CAPTION;
    }
}
