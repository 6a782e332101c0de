// JW Player SDK stand-in (SDK not served): adds custom targeting to an IMA ad request.
package com.jwplayer.util;

import com.google.ads.interactivemedia.v3.api.AdsRequest;

import java.util.Map;

public final class CustomParamsUtil {
    private CustomParamsUtil() {
    }

    /** Appends the custom parameters to the request's ad tag as cust_params. */
    public static void addCustomParams(AdsRequest request, Map<String, String> customParams) {
        if (customParams == null || customParams.isEmpty() || request.getAdTagUrl() == null) {
            return;
        }
        StringBuilder params = new StringBuilder();
        for (Map.Entry<String, String> entry : customParams.entrySet()) {
            if (params.length() > 0) {
                params.append('&');
            }
            params.append(entry.getKey()).append('=').append(entry.getValue());
        }
        String tag = request.getAdTagUrl();
        request.setAdTagUrl(tag + (tag.contains("?") ? "&" : "?") + "cust_params=" + android.net.Uri.encode(params.toString()));
    }
}
