// JW Player SDK stand-in (SDK not served): a timed metadata cue of the stream.
package com.jwplayer.pub.api.media.meta;

public interface MetadataCue {
}
