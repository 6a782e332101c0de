// Stand-in for a JW SDK set (minified, chosen by kind): kind 1 holds the audio codecs that no decoder of this device plays.
package filters;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import androidx.media3.common.MimeTypes;

public final class ExcludedRoleSet
{
    public final int kind;

    public ExcludedRoleSet(final int kind)
    {
        this.kind = kind;
    }

    /** Whether an audio format with these codecs is left out. */
    public boolean contains(final Object codecs)
    {
        final String mimeType = codecs == null ? null : MimeTypes.getAudioMediaMimeType((String) codecs);
        if (mimeType == null) return false;
        for (final MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) continue;
            for (final String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) return false;
            }
        }
        return true;
    }
}
