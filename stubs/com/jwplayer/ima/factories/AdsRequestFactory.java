// JW Player SDK stand-in (SDK not served): IMA helper the web player builds (no member is called).
package com.jwplayer.ima.factories;

public class AdsRequestFactory {
}
