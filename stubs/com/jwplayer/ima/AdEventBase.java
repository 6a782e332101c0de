// JW Player SDK stand-in (SDK not served): base of the IMA ad event handlers; turns IMA ads into the web player's ad event JSON.
package com.jwplayer.ima;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.jwplayer.pub.api.PauseReason;
import com.jwplayer.pub.api.PlayReason;
import com.jwplayer.pub.api.media.ads.AdPosition;

import ads.js.AdEventSink;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class AdEventBase {
    /** Where the ad events go; both names are used by the handlers. */
    protected final AdEventSink sink;
    protected final AdEventSink eventSink;
    protected String adTag;
    protected String adSystem;
    protected String client;
    protected VideoProgressUpdate progress;
    protected VideoProgressUpdate adProgress;
    protected Ad currentAd;

    protected AdEventBase(AdEventSink sink) {
        this.sink = sink;
        this.eventSink = sink;
    }

    /** The ad's data as the web player's ad event JSON, with any extra values added. */
    public String resolveAd(Ad ad, Map<String, String> extra) {
        JSONObject json = new JSONObject();
        try {
            json.put("tag", adTag);
            json.put("client", client != null ? client : adSystem);
            if (ad != null) {
                json.put("id", ad.getAdId());
                json.put("adtitle", ad.getTitle());
                json.put("adsystem", ad.getAdSystem());
                json.put("creativeId", ad.getCreativeId());
                json.put("creativeAdId", ad.getCreativeAdId());
                json.put("duration", ad.getDuration());
                json.put("linear", "linear");
                AdPodInfo pod = ad.getAdPodInfo();
                if (pod != null) {
                    json.put("sequence", pod.getAdPosition());
                    json.put("podcount", pod.getTotalAds());
                    json.put("adposition", getAdPosition(pod));
                }
            }
            if (extra != null) {
                for (Map.Entry<String, String> entry : extra.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** The same as resolveAd. */
    public String getAdData(Ad ad, Map<String, String> extra) {
        return resolveAd(ad, extra);
    }

    /** pre, mid or post, from the pod's time offset (0 is pre, -1 is post). */
    public String getAdPosition(AdPodInfo podInfo) {
        return formatPosition(podInfo);
    }

    public String formatPosition(AdPodInfo podInfo) {
        double offset = podInfo.getTimeOffset();
        AdPosition position = offset == 0 ? AdPosition.PRE : offset < 0 ? AdPosition.POST : AdPosition.MID;
        return position.toString().toLowerCase(Locale.US);
    }

    /** Reports the ad's position and duration in seconds. */
    public void updateProgress(double position, double duration) {
        JSONObject json = json(currentAd);
        put(json, "position", position);
        put(json, "duration", duration);
        sink.adTime(json.toString());
    }

    public void notifyStarted(Ad ad) {
        onAdChanged(ad);
        sink.adImpression(resolveAd(ad, null));
    }

    public void notifyPlayback(Ad ad, PlayReason reason) {
        JSONObject json = json(ad);
        put(json, "playReason", reason.toString().toLowerCase(Locale.US));
        sink.adPlay(json.toString());
    }

    public void notifyPlayback(Ad ad, PauseReason reason) {
        JSONObject json = json(ad);
        put(json, "pauseReason", reason.toString().toLowerCase(Locale.US));
        sink.adPause(json.toString());
    }

    public void onAdError(AdErrorEvent adErrorEvent) {
        JSONObject json = json(currentAd);
        put(json, "message", adErrorEvent.getError().getMessage());
        sink.adError(json.toString());
    }

    /** Reports the filled companion slots, with the size of each, for the current ad. */
    public void setCompanions(List<CompanionAdSlot> slots) {
        JSONObject json = json(currentAd);
        JSONArray companions = new JSONArray();
        for (CompanionAdSlot slot : slots) {
            JSONObject companion = new JSONObject();
            put(companion, "width", slot.getContainer().getWidth());
            put(companion, "height", slot.getContainer().getHeight());
            companions.put(companion);
        }
        put(json, "companions", companions);
        sink.adCompanions(json.toString());
    }

    public void onAdChanged(Ad ad) {
        currentAd = ad;
    }

    private JSONObject json(Ad ad) {
        try {
            return new JSONObject(resolveAd(ad, null));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
