// JW Player SDK stand-in (SDK not served): images the control bar is handed.
package com.jwplayer.ui.images;

public interface ImageProvider {
}
