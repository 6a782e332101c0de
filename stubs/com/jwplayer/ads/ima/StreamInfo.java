// JW Player SDK stand-in (SDK not served): the stream a DAI request resolved to.
package com.jwplayer.ads.ima;

public class StreamInfo extends StreamRequestResult {
    public StreamInfo(String url, boolean success, int format) {
        super(url, success, format);
    }
}
