// Stand-in for the Google IMA SDK's StreamRequest: a request for a stream with stitched ads.
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public interface StreamRequest {
    enum StreamFormat {
        DASH,
        HLS
    }

    void setFormat(StreamFormat format);

    void setAdTagParameters(Map<String, String> adTagParameters);
}
