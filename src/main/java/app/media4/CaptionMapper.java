/*
 * Converts a Caption into a Media3 subtitle configuration for a sideloaded text track.
 */
package app.media4;

import android.net.Uri;

import androidx.media3.common.MediaItem;

import com.jwplayer.api.ads.json.h_2;
import com.jwplayer.pub.api.media.captions.Caption;

public abstract class CaptionMapper {

    public static final h_2 gson = new h_2();

    public static MediaItem.SubtitleConfiguration toSubtitleConfiguration(Caption caption) {
        Uri parse = Uri.parse(caption.getFile());
        MediaItem.SubtitleConfiguration.Builder builder = new MediaItem.SubtitleConfiguration.Builder(parse);
        // The id is SIDELOADED followed by gson.toJson(caption), so captions that differ in any
        // serialized field get distinct ids.
        StringBuilder id = new StringBuilder("SIDELOADED");
        id.append(gson.toJson(caption));
        builder.setId(id.toString());

        String mimeType = "";
        String captionFile = caption.getFile();
        if (captionFile != null && !captionFile.isEmpty()) {
            // Plain substring checks in this order: a file name containing both .vtt and .srt maps
            // to text/vtt, and an unmatched file keeps the empty MIME type.
            if (captionFile.contains(".vtt")) {
                mimeType = "text/vtt";
            } else if (captionFile.contains(".srt") || captionFile.contains(".txt")) {
                mimeType = "application/x-subrip";
            } else if (captionFile.contains(".xml") || captionFile.contains(".dfxp")) {
                mimeType = "application/ttml+xml";
            }
        }
        builder.setMimeType(mimeType);
        // In Media3, 1 is C.SELECTION_FLAG_DEFAULT and 4 is C.SELECTION_FLAG_AUTOSELECT.
        builder.setSelectionFlags(caption.isDefault() ? 1 : 4);
        builder.setLabel(caption.getLabel());
        builder.setLanguage(null);
        return builder.build();
    }
}
