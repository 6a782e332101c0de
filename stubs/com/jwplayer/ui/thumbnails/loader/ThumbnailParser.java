// JW Player SDK stand-in (SDK not served): parses thumbnail tracks (no member is called).
package com.jwplayer.ui.thumbnails.loader;

public class ThumbnailParser {
}
