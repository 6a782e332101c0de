// JW Player SDK stand-in (SDK not served): one video quality of the current item.
package com.jwplayer.pub.api.media.adaptive;

public class QualityLevel {
    private final String label;
    private final int bitrate;
    private final int width;
    private final int height;
    private final int trackIndex;
    private final int playlistPosition;

    private QualityLevel(Builder builder) {
        this.label = builder.label;
        this.bitrate = builder.bitrate;
        this.width = builder.width;
        this.height = builder.height;
        this.trackIndex = builder.trackIndex;
        this.playlistPosition = builder.playlistPosition;
    }

    public String getLabel() {
        return label;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public int getPlaylistPosition() {
        return playlistPosition;
    }

    public static class Builder {
        private String label;
        private int bitrate;
        private int width;
        private int height;
        private int trackIndex = -1;
        private int playlistPosition = -1;

        public Builder() {
        }

        public Builder(QualityLevel level) {
            this.label = level.label;
            this.bitrate = level.bitrate;
            this.width = level.width;
            this.height = level.height;
            this.trackIndex = level.trackIndex;
            this.playlistPosition = level.playlistPosition;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder trackIndex(int trackIndex) {
            this.trackIndex = trackIndex;
            return this;
        }

        public Builder playlistPosition(int playlistPosition) {
            this.playlistPosition = playlistPosition;
            return this;
        }

        public QualityLevel build() {
            return new QualityLevel(this);
        }
    }
}
