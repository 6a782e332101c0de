// JW Player SDK stand-in (SDK not served): the outcome of a DAI stream request.
package com.jwplayer.ads.ima;

public class StreamRequestResult {
    public final String url;
    public final boolean success;
    /** Stream format: 0 smooth streaming, 1 DASH, 2 HLS, other values unknown. */
    public final int format;

    public StreamRequestResult(String url, boolean success, int format) {
        this.url = url;
        this.success = success;
        this.format = format;
    }
}
