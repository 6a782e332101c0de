// JW Player SDK stand-in (SDK not served): format and ID3 metadata of the playing stream.
package com.jwplayer.pub.api.media.meta;

import androidx.media3.extractor.metadata.id3.Id3Frame;

import java.util.ArrayList;
import java.util.List;

public class Metadata {
    public final int mVideoBitrate;
    public final String mVideoMimeType;
    public final String mVideoId;
    public final float mFramerate;
    public final int mDroppedFrames;
    public final int mWidth;
    public final int mHeight;
    public final int mAudioBitrate;
    public final String mAudioMimeType;
    public final String mAudioId;
    public final int mAudioChannels;
    public final int mAudioSamplingRate;
    public final String mLanguage;
    public final List<Id3Frame> mId3Metadata;

    private Metadata(Builder builder) {
        this.mVideoBitrate = builder.videoBitrate;
        this.mVideoMimeType = builder.videoMimeType;
        this.mVideoId = builder.videoId;
        this.mFramerate = builder.frameRate;
        this.mDroppedFrames = builder.droppedFrames;
        this.mWidth = builder.width;
        this.mHeight = builder.height;
        this.mAudioBitrate = builder.audioBitrate;
        this.mAudioMimeType = builder.audioMimeType;
        this.mAudioId = builder.audioId;
        this.mAudioChannels = builder.audioChannels;
        this.mAudioSamplingRate = builder.audioSamplingRate;
        this.mLanguage = builder.language;
        this.mId3Metadata = builder.id3Metadata;
    }

    public static class Builder {
        private int videoBitrate = -1;
        private String videoMimeType;
        private String videoId;
        private float frameRate = -1;
        private int droppedFrames = -1;
        private int width = -1;
        private int height = -1;
        private int audioBitrate = -1;
        private String audioMimeType;
        private String audioId;
        private int audioChannels = -1;
        private int audioSamplingRate = -1;
        private String language;
        private List<Id3Frame> id3Metadata = new ArrayList<>();

        public Builder() {
        }

        public Builder(Metadata metadata) {
            this.videoBitrate = metadata.mVideoBitrate;
            this.videoMimeType = metadata.mVideoMimeType;
            this.videoId = metadata.mVideoId;
            this.frameRate = metadata.mFramerate;
            this.droppedFrames = metadata.mDroppedFrames;
            this.width = metadata.mWidth;
            this.height = metadata.mHeight;
            this.audioBitrate = metadata.mAudioBitrate;
            this.audioMimeType = metadata.mAudioMimeType;
            this.audioId = metadata.mAudioId;
            this.audioChannels = metadata.mAudioChannels;
            this.audioSamplingRate = metadata.mAudioSamplingRate;
            this.language = metadata.mLanguage;
            this.id3Metadata = metadata.mId3Metadata;
        }

        public Builder videoBitrate(int videoBitrate) {
            this.videoBitrate = videoBitrate;
            return this;
        }

        public Builder videoMimeType(String videoMimeType) {
            this.videoMimeType = videoMimeType;
            return this;
        }

        public Builder videoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder frameRate(float frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder droppedFrames(int droppedFrames) {
            this.droppedFrames = droppedFrames;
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

        public Builder audioBitrate(int audioBitrate) {
            this.audioBitrate = audioBitrate;
            return this;
        }

        public Builder audioMimeType(String audioMimeType) {
            this.audioMimeType = audioMimeType;
            return this;
        }

        public Builder audioId(String audioId) {
            this.audioId = audioId;
            return this;
        }

        public Builder audioChannels(int audioChannels) {
            this.audioChannels = audioChannels;
            return this;
        }

        public Builder audioSamplingRate(int audioSamplingRate) {
            this.audioSamplingRate = audioSamplingRate;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder id3Metadata(List<Id3Frame> id3Metadata) {
            this.id3Metadata = id3Metadata;
            return this;
        }

        public Metadata build() {
            return new Metadata(this);
        }
    }
}
