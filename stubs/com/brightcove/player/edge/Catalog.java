// Stand-in for the Brightcove player SDK's Catalog: the Playback API client, asking the service that the system property brightcove.playback.url (else the builder's base URL) names; without one every request answers with an error.
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;

import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Catalog {
    private static final String ERROR_CODE_UNAVAILABLE = "SERVICE_UNAVAILABLE";

    protected final EventEmitter eventEmitter;
    protected final String accountId;
    protected final String baseUrl;
    protected final String policy;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected Catalog(EventEmitter eventEmitter, String accountId, String baseUrl, String policy) {
        this.eventEmitter = eventEmitter;
        this.accountId = accountId;
        this.baseUrl = baseUrl;
        this.policy = policy;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        find(videoId, "video id " + videoId, listener);
    }

    public void findVideoByReferenceID(String referenceId, VideoListener listener) {
        find("ref:" + referenceId, "reference id " + referenceId, listener);
    }

    // GET <base>/accounts/<account>/videos/<id or ref:reference id>, off the main thread: the video's id, reference_id, name,
    // duration (ms) and sources[].src and type.
    private void find(String key, String what, VideoListener listener) {
        String base = System.getProperty("brightcove.playback.url", baseUrl);
        if (base == null) {
            answerUnavailable(what, listener);
            return;
        }
        new Thread(() -> {
            try {
                URL url = new URL((base.endsWith("/") ? base : base + "/") + "accounts/" + accountId + "/videos/" + key);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty("Accept", "application/json;pk=" + policy);
                if (connection.getResponseCode() != 200) {
                    CatalogError error = new CatalogError(connection.getResponseCode() == 404 ? "VIDEO_NOT_FOUND" : ERROR_CODE_UNAVAILABLE, null, "No video for " + what + " at " + url, null);
                    mainHandler.post(() -> listener.onError(Collections.singletonList(error)));
                    return;
                }
                JSONObject json;
                try (InputStream in = connection.getInputStream()) {
                    json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                Map<String, Object> properties = new HashMap<>();
                properties.put("id", json.getString("id"));
                properties.put("referenceId", json.optString("reference_id", null));
                properties.put("name", json.optString("name", null));
                properties.put("duration", json.optLong("duration"));
                Set<Source> sources = new LinkedHashSet<>();
                JSONArray array = json.optJSONArray("sources");
                DeliveryType delivery = DeliveryType.MP4;
                for (int i = 0; array != null && i < array.length(); i++) {
                    sources.add(new Source(array.getJSONObject(i).getString("src")));
                    // A source of type application/x-mpegURL (a live stream's) is delivered as HLS.
                    if ("application/x-mpegURL".equals(array.getJSONObject(i).optString("type"))) delivery = DeliveryType.HLS;
                }
                Map<DeliveryType, SourceCollection> collections = new HashMap<>();
                collections.put(delivery, new SourceCollection(sources));
                Video video = new Video(properties, collections);
                mainHandler.post(() -> listener.onVideo(video));
            } catch (Exception e) {
                CatalogError error = new CatalogError(ERROR_CODE_UNAVAILABLE, null, "No catalog service for " + what, e);
                mainHandler.post(() -> listener.onError(Collections.singletonList(error)));
            }
        }, "catalog").start();
    }

    // The answer comes on the main thread after the call returns, as a real request's would.
    private void answerUnavailable(String what, VideoListener listener) {
        final CatalogError error = new CatalogError(ERROR_CODE_UNAVAILABLE, null,
                "No catalog service for account " + accountId + " (" + what + ")", null);
        mainHandler.post(() -> listener.onError(Collections.singletonList(error)));
    }

    public static class Builder {
        private final EventEmitter eventEmitter;
        private final String accountId;
        private String policy;

        public Builder(EventEmitter eventEmitter, String accountId) {
            this.eventEmitter = eventEmitter;
            this.accountId = accountId;
        }

        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public Catalog build() {
            // The Brightcove SDK's Catalog built this way queries Brightcove's Playback API. This
            // one passes no base URL instead, so a find reaches a service only when the
            // brightcove.playback.url system property is set.
            return new Catalog(eventEmitter, accountId, null, policy);
        }
    }
}
