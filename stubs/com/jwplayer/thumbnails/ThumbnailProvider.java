// JW Player SDK stand-in (SDK not served): preview thumbnails of seek positions.
package com.jwplayer.thumbnails;

import android.graphics.Bitmap;

public interface ThumbnailProvider {
    /** The preview image for a position in seconds, or null. */
    Bitmap getThumbnail(double position);
}
