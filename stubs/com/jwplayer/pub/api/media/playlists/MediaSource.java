// JW Player SDK stand-in (SDK not served): one source (file and format) of a playlist item.
package com.jwplayer.pub.api.media.playlists;

import org.json.JSONObject;

import java.util.Map;

public class MediaSource {
    private final String file;
    private final String label;
    private final boolean isDefault;
    private final MediaType type;
    private final JSONObject drm;
    private final Map<String, String> httpHeaders;

    private MediaSource(Builder builder) {
        this.file = builder.file;
        this.label = builder.label;
        this.isDefault = builder.isDefault;
        this.type = builder.type;
        this.drm = builder.drm;
        this.httpHeaders = builder.httpHeaders;
    }

    public String getFile() {
        return file;
    }

    public String getLabel() {
        return label;
    }

    public boolean getDefault() {
        return isDefault;
    }

    public MediaType getType() {
        return type;
    }

    public JSONObject getDrm() {
        return drm;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public static class Builder {
        private String file;
        private String label;
        private boolean isDefault;
        private MediaType type;
        private JSONObject drm;
        private Map<String, String> httpHeaders;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder isDefault(boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        public Builder type(MediaType type) {
            this.type = type;
            return this;
        }

        public Builder drm(JSONObject drm) {
            this.drm = drm;
            return this;
        }

        public Builder httpHeaders(Map<String, String> httpHeaders) {
            this.httpHeaders = httpHeaders;
            return this;
        }

        public MediaSource build() {
            return new MediaSource(this);
        }
    }
}
