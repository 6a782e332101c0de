// JW Player SDK stand-in (SDK not served): the setup a player is given (playlist, UI, ads).
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.configuration.ads.AdvertisingConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerConfig {
    public final List<PlaylistItem> mPlaylist;
    public final UiConfig mUiConfig;
    public final boolean mAutostart;
    public final boolean mMute;
    public final AdvertisingConfig mAdvertisingConfig;
    public final Integer mPlaylistIndex;
    public final RelatedConfig mRelatedConfig;
    public final String mPlayerId;
    public final LogoConfig mLogoConfig;
    public final boolean mDisplayTitle;
    public final boolean mDisplayDescription;
    public final double[] mPlaybackRates;
    public final int mNextUpOffset;
    public final int mNextUpOffsetPercentage;
    public final boolean mAllowCrossProtocolRedirects;

    private PlayerConfig(Builder builder) {
        this.mPlaylist = builder.playlist;
        this.mUiConfig = builder.uiConfig != null ? builder.uiConfig : new UiConfig.Builder().build();
        this.mAutostart = builder.autostart;
        this.mMute = builder.mute;
        this.mAdvertisingConfig = builder.advertisingConfig;
        this.mPlaylistIndex = builder.playlistIndex;
        this.mRelatedConfig = builder.relatedConfig;
        this.mPlayerId = builder.playerId;
        this.mLogoConfig = builder.logoConfig;
        this.mDisplayTitle = builder.displayTitle;
        this.mDisplayDescription = builder.displayDescription;
        this.mPlaybackRates = builder.playbackRates.clone();
        this.mNextUpOffset = builder.nextUpOffset;
        this.mNextUpOffsetPercentage = builder.nextUpOffsetPercentage;
        this.mAllowCrossProtocolRedirects = builder.allowCrossProtocolRedirects;
    }

    public List<PlaylistItem> getPlaylist() {
        return mPlaylist;
    }

    public UiConfig getUiConfig() {
        return mUiConfig;
    }

    public boolean getAutostart() {
        return mAutostart;
    }

    public boolean getMute() {
        return mMute;
    }

    public AdvertisingConfig getAdvertisingConfig() {
        return mAdvertisingConfig;
    }

    public Integer getPlaylistIndex() {
        return mPlaylistIndex;
    }

    public RelatedConfig getRelatedConfig() {
        return mRelatedConfig;
    }

    public String getPlayerId() {
        return mPlayerId;
    }

    public LogoConfig getLogoConfig() {
        return mLogoConfig;
    }

    public boolean getDisplayTitle() {
        return mDisplayTitle;
    }

    public boolean getDisplayDescription() {
        return mDisplayDescription;
    }

    public double[] getPlaybackRates() {
        return mPlaybackRates;
    }

    public int getNextUpOffset() {
        return mNextUpOffset;
    }

    public int getNextUpOffsetPercentage() {
        return mNextUpOffsetPercentage;
    }

    /** Whether media requests may follow redirects between http and https. */
    public boolean getAllowCrossProtocolRedirects() {
        return mAllowCrossProtocolRedirects;
    }

    /**
     * Unlike the SDK's builder, this one has no setters for mute, logo, title and description
     * display, playback rates or next-up offsets, so those fields keep the defaults below unless
     * they are copied from an existing config.
     */
    public static class Builder {
        private List<PlaylistItem> playlist = new ArrayList<>();
        private UiConfig uiConfig;
        private boolean autostart;
        private boolean mute;
        private AdvertisingConfig advertisingConfig;
        private Integer playlistIndex = 0;
        private RelatedConfig relatedConfig;
        private String playerId;
        private LogoConfig logoConfig;
        private boolean displayTitle = true;
        private boolean displayDescription = true;
        private double[] playbackRates = {0.5, 1.0, 1.25, 1.5, 2.0};
        private int nextUpOffset = -10;
        private int nextUpOffsetPercentage;
        private boolean allowCrossProtocolRedirects;

        public Builder() {
        }

        /** Starts from the values of an existing config. */
        public Builder(PlayerConfig config) {
            this.playlist = config.mPlaylist;
            this.uiConfig = config.mUiConfig;
            this.autostart = config.mAutostart;
            this.mute = config.mMute;
            this.advertisingConfig = config.mAdvertisingConfig;
            this.playlistIndex = config.mPlaylistIndex;
            this.relatedConfig = config.mRelatedConfig;
            this.playerId = config.mPlayerId;
            this.logoConfig = config.mLogoConfig;
            this.displayTitle = config.mDisplayTitle;
            this.displayDescription = config.mDisplayDescription;
            this.playbackRates = config.mPlaybackRates;
            this.nextUpOffset = config.mNextUpOffset;
            this.nextUpOffsetPercentage = config.mNextUpOffsetPercentage;
            this.allowCrossProtocolRedirects = config.mAllowCrossProtocolRedirects;
        }

        public Builder playlist(List<PlaylistItem> playlist) {
            this.playlist = playlist != null ? new ArrayList<>(playlist) : new ArrayList<>();
            return this;
        }

        public Builder uiConfig(UiConfig uiConfig) {
            this.uiConfig = uiConfig;
            return this;
        }

        public Builder autostart(boolean autostart) {
            this.autostart = autostart;
            return this;
        }

        public Builder advertisingConfig(AdvertisingConfig advertisingConfig) {
            this.advertisingConfig = advertisingConfig;
            return this;
        }

        public Builder playlistIndex(Integer playlistIndex) {
            this.playlistIndex = playlistIndex;
            return this;
        }

        public Builder relatedConfig(RelatedConfig relatedConfig) {
            this.relatedConfig = relatedConfig;
            return this;
        }

        public Builder playerId(String playerId) {
            this.playerId = playerId;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
