// JW Player SDK stand-in (SDK not served): a cue of ID3 metadata.
package com.jwplayer.pub.api.media.meta;

import androidx.media3.extractor.metadata.id3.Id3Frame;

import java.util.List;

public class ID3MetadataCue implements MetadataCue {
    private final List<Id3Frame> frames;

    public ID3MetadataCue(List<Id3Frame> frames) {
        this.frames = frames;
    }

    public List<Id3Frame> getFrames() {
        return frames;
    }
}
