package app.media4;

import android.net.Uri;

import androidx.media3.common.d2_2;
import androidx.media3.common.e2_2;
import androidx.media3.common.p2_2;

import com.jwplayer.api.ads.json.h_2;
import com.jwplayer.pub.api.media.captions.Caption;

public abstract class CaptionMapper {

    public static final h_2 gson = new h_2();

    public static e2_2 toSubtitleConfiguration(Caption caption) {
        Uri parse = Uri.parse(caption.getFile());
        d2_2 builder = new d2_2(parse);
        StringBuilder id = new StringBuilder("SIDELOADED");
        // The ID is SIDELOADED followed by the serialized caption, so captions with identical
        // fields get identical IDs.
        id.append(gson.toJson(caption));
        builder.g = id.toString();

        String mimeType = "";
        String captionFile = caption.getFile();
        // The MIME type comes from a substring check where the first match wins: "a.vtt.srt" gives
        // text/vtt. No match or no file leaves it empty.
        if (captionFile != null && !captionFile.isEmpty()) {
            if (captionFile.contains(".vtt")) {
                mimeType = "text/vtt";
            } else if (captionFile.contains(".srt") || captionFile.contains(".txt")) {
                mimeType = "application/x-subrip";
            } else if (captionFile.contains(".xml") || captionFile.contains(".dfxp")) {
                mimeType = "application/ttml+xml";
            }
        }
        builder.a = p2_2.p(mimeType);
        builder.b = caption.isDefault() ? 1 : 4;
        builder.f = caption.getLabel();
        builder.e = null;
        return new e2_2(builder);
    }
}
