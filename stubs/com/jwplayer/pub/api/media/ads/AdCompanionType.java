// JW Player SDK stand-in (SDK not served): the resource kind of a companion ad.
package com.jwplayer.pub.api.media.ads;

public enum AdCompanionType {
    HTML, IFRAME, STATIC
}
