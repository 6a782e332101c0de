// Stand-in for the Brightcove player SDK's Catalog: the Playback API client; nothing can be fetched here, so every request answers with an error.
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;

import java.util.Collections;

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
        answerUnavailable("video id " + videoId, listener);
    }

    public void findVideoByReferenceID(String referenceId, VideoListener listener) {
        answerUnavailable("reference id " + referenceId, listener);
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
            return new Catalog(eventEmitter, accountId, null, policy);
        }
    }
}
