/*
 * Converts a list of media3 Cue objects into CaptionText objects, one for each cue and in the same
 * order, copying each cue's text, alignment, placement, window, size and shear values.
 */
package com.jwplayer.pub.api.media.captions;

import androidx.media3.common.text.Cue;

import java.util.ArrayList;
import java.util.List;

public class CaptionTextConverter {

    /**
     * Returns a new list; an empty input gives an empty list, and a null list throws
     * NullPointerException in the loop.
     */
    public List<CaptionText> convertCues(List<Cue> cues){
        List<CaptionText> convertCues= new ArrayList<CaptionText>();
        for(Cue cue:cues){
            convertCues.add(new CaptionText(cue.text, cue.textAlignment, cue.multiRowAlignment, cue.line, cue.lineType, cue.lineAnchor,
                    cue.position, cue.positionAnchor, cue.size, cue.windowColorSet, cue.windowColor, cue.textSizeType,
                    cue.textSize, cue.verticalType, cue.shearDegrees));
        }
        return convertCues;
    }
}
