// JW Player SDK stand-in (SDK not served): reads the VMAP data of an ad.
package com.jwplayer.api.ads.json;

import com.jwplayer.pub.api.media.ads.VmapInfo;

import org.json.JSONObject;

public class y_2 {
    public VmapInfo parseJson_3(JSONObject json) {
        return new VmapInfo(json.optString("breakid", null), json.optString("offset", null));
    }
}
