// JW Player SDK stand-in (SDK not served): the player's posted tasks (web bridges, ad measurement replays, track retries), chosen by id.
package com.jwplayer.pub.api.fullscreen.delegates;

import android.webkit.WebView;

import ads.OmidAdTracker;
import app.bridge.JsPlaylistBridge;
import app.player.jw.TrackSelectionManager;
import com.jwplayer.pub.api.events.*;
import webbridge.CueBridge;
import webbridge.LicenseBridge;
import webbridge.ResultListener;
import com.jwplayer.pub.api.media.markers.CueMarker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class a_2 implements Runnable {
    private final int id;
    private final Object target;
    private final Object arg;

    public a_2(int id, Object target, Object arg) {
        this.id = id;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (id) {
            case 5:
                ((WebView) arg).addJavascriptInterface(target, "LicenseBridge");
                break;
            case 7:
                readCues((CueBridge) target, (String) arg);
                break;
            case 10:
                ((WebView) arg).addJavascriptInterface(target, "PlaylistItemCallback");
                break;
            case 11: {
                TrackSelectionManager manager = (TrackSelectionManager) target;
                manager.retryCount++;
                manager.updateAudioTracks((List) arg);
                break;
            }
            case 12: ((OmidAdTracker) target).onVolume((VolumeEvent) arg); break;
            case 13: ((OmidAdTracker) target).onAdClick((AdClickEvent) arg); break;
            case 14: ((OmidAdTracker) target).onFullscreen((FullscreenEvent) arg); break;
            case 15: ((OmidAdTracker) target).onAdPlay((AdPlayEvent) arg); break;
            case 16: ((OmidAdTracker) target).onAdSkipped((AdSkippedEvent) arg); break;
            case 17: ((OmidAdTracker) target).onAdComplete((AdCompleteEvent) arg); break;
            case 18: ((OmidAdTracker) target).onAdTime((AdTimeEvent) arg); break;
            case 19: ((OmidAdTracker) target).onMute((MuteEvent) arg); break;
            case 20: ((OmidAdTracker) target).onAdPause((AdPauseEvent) arg); break;
            default:
                throw new IllegalStateException("Unknown task " + id);
        }
    }

    /** Hands the cue markers the web player reports to the bridge's cue listeners (cueTexts). */
    private static void readCues(CueBridge bridge, String cues) {
        try {
            JSONArray array = new JSONArray(cues);
            List<CueMarker> markers = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject cue = array.getJSONObject(i);
                markers.add(new CueMarker(cue.optString("begin"), cue.has("end") ? cue.optString("end") : null,
                        cue.optString("text"), cue.has("cueType") ? cue.optString("cueType") : null));
            }
            for (ResultListener listener : (Iterable<ResultListener>) bridge.cueTexts) {
                listener.onResult(markers);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
