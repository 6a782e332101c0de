package com.jwplayer.pub.api.media.captions;

import androidx.media3.common.text.Cue;

import java.util.ArrayList;
import java.util.List;

public class CaptionTextConverter {

    /**
     * Returns one CaptionText per cue, in the same order. An empty list gives an empty list.
     */
    public List<CaptionText> convertCues(List<Cue> cues){
        List<CaptionText> convertCues= new ArrayList<CaptionText>();
        for(Cue cue:cues){
            // The arguments are positional, so their order must match the CaptionText constructor.
            convertCues.add(new CaptionText(cue.a,cue.b,cue.c,cue.e,cue.f,cue.g,cue.h,cue.i,cue.j,cue.l,cue.m,cue.n,cue.o,cue.p,cue.q));
        }
        return convertCues;
    }
}
