package com.jwplayer.pub.api.events;

import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.media.ads.AdClient;

import androidx.annotation.NonNull;

/**
 * Event that carries the raw XML of a loaded ad, together with its client, tag and type.
 */
public class AdLoadedXmlEvent  extends Event {
    private final AdClient client;
    private final String tag;
    private final String type;
    private final String xmlString;

    /**
     * Only the player goes to the superclass; the other arguments are stored unchecked and may be
     * null.
     */
    public AdLoadedXmlEvent(@NonNull JWPlayer player, AdClient client, String tag, String type, String xmlString) {
        super(player);
        this.client = client;
        this.type = type;
        this.xmlString = xmlString;
        this.tag = tag;
    }

    /**
     * Returns the client for this ad.
     * @return client, one of the AdClient values.
     */
    public AdClient getClient() {
        return client;
    }

    /**
     * Returns the ad tag associated with the ad.
     * @return Ad event ad tag.
     */
    public String getTag() {
        return tag;
    }

    /**
     * Returns the type of ad event.
     * @return type of ad event.
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the xmlString of the loaded ad.
     * @return xmlString.
     */
    public String getXmlString() {
        return xmlString;
    }

}
