// JW Player SDK stand-in (SDK not served): the "caption text" event a player sends to its listeners.
package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.captions.CaptionText;

import java.util.List;

public class CaptionTextEvent extends Event {
    private final List<CaptionText> captionTexts;

    public CaptionTextEvent(JWPlayer player, List<CaptionText> captionTexts) {
        super(player);
        this.captionTexts = captionTexts;
    }

    public List<CaptionText> getCaptionTexts() {
        return captionTexts;
    }
}
