// JW Player SDK stand-in (SDK not served): one item (media, title, ads) of a playlist.
package com.jwplayer.pub.api.media.playlists;

import com.jwplayer.pub.api.media.ads.AdBreak;
import com.jwplayer.pub.api.media.ads.dai.ImaDaiSettings;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.drm.MediaDrmCallback;

import java.util.List;
import java.util.Map;

public class PlaylistItem {
    /** Widevine licence server of a protected item. */
    public static class DrmConfig {
        private final String licenseUri;

        public DrmConfig(String licenseUri) {
            this.licenseUri = licenseUri;
        }

        public String getLicenseUri() {
            return licenseUri;
        }
    }

    private final String file;
    private final String title;
    private final String description;
    private final String image;
    private final String mediaId;
    private final String recommendations;
    private final Integer duration;
    private final List<MediaSource> sources;
    private final List<Caption> tracks;
    private final List<AdBreak> adSchedule;
    private final ImaDaiSettings imaDaiSettings;
    private final Map<String, String> httpHeaders;
    private final MediaDrmCallback mediaDrmCallback;
    private final DrmConfig drmConfig;

    private PlaylistItem(Builder builder) {
        this.file = builder.file;
        this.title = builder.title;
        this.description = builder.description;
        this.image = builder.image;
        this.mediaId = builder.mediaId;
        this.recommendations = builder.recommendations;
        this.duration = builder.duration;
        this.sources = builder.sources;
        this.tracks = builder.tracks;
        this.adSchedule = builder.adSchedule;
        this.imaDaiSettings = builder.imaDaiSettings;
        this.httpHeaders = builder.httpHeaders;
        this.mediaDrmCallback = builder.mediaDrmCallback;
        this.drmConfig = builder.drmConfig;
    }

    public String getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getRecommendations() {
        return recommendations;
    }

    public Integer getDuration() {
        return duration;
    }

    public List<MediaSource> getSources() {
        return sources;
    }

    public List<Caption> getTracks() {
        return tracks;
    }

    public List<AdBreak> getAdSchedule() {
        return adSchedule;
    }

    public ImaDaiSettings getImaDaiSettings() {
        return imaDaiSettings;
    }

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }

    public MediaDrmCallback getMediaDrmCallback() {
        return mediaDrmCallback;
    }

    public DrmConfig getDrmConfig() {
        return drmConfig;
    }

    public static class Builder {
        private String file;
        private String title;
        private String description;
        private String image;
        private String mediaId;
        private String recommendations;
        private Integer duration;
        private List<MediaSource> sources;
        private List<Caption> tracks;
        private List<AdBreak> adSchedule;
        private ImaDaiSettings imaDaiSettings;
        private Map<String, String> httpHeaders;
        private MediaDrmCallback mediaDrmCallback;
        private DrmConfig drmConfig;

        public Builder() {
        }

        public Builder(PlaylistItem item) {
            this.file = item.file;
            this.title = item.title;
            this.description = item.description;
            this.image = item.image;
            this.mediaId = item.mediaId;
            this.recommendations = item.recommendations;
            this.duration = item.duration;
            this.sources = item.sources;
            this.tracks = item.tracks;
            this.adSchedule = item.adSchedule;
            this.imaDaiSettings = item.imaDaiSettings;
            this.httpHeaders = item.httpHeaders;
            this.mediaDrmCallback = item.mediaDrmCallback;
            this.drmConfig = item.drmConfig;
        }

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder image(String image) {
            this.image = image;
            return this;
        }

        public Builder mediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder recommendations(String recommendations) {
            this.recommendations = recommendations;
            return this;
        }

        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }

        public Builder sources(List<MediaSource> sources) {
            this.sources = sources;
            return this;
        }

        public Builder tracks(List<Caption> tracks) {
            this.tracks = tracks;
            return this;
        }

        public Builder adSchedule(List<AdBreak> adSchedule) {
            this.adSchedule = adSchedule;
            return this;
        }

        public Builder imaDaiSettings(ImaDaiSettings imaDaiSettings) {
            this.imaDaiSettings = imaDaiSettings;
            return this;
        }

        public Builder httpHeaders(Map<String, String> httpHeaders) {
            this.httpHeaders = httpHeaders;
            return this;
        }

        public Builder mediaDrmCallback(MediaDrmCallback mediaDrmCallback) {
            this.mediaDrmCallback = mediaDrmCallback;
            return this;
        }

        public Builder drmConfig(DrmConfig drmConfig) {
            this.drmConfig = drmConfig;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
