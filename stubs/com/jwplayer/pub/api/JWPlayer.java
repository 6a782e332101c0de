// JW Player SDK stand-in (SDK not served): the player API the app drives.
package com.jwplayer.pub.api;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Rational;

import androidx.appcompat.app.ActionBar;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.EventListener;
import com.jwplayer.pub.api.events.EventType;
import com.jwplayer.pub.api.events.VisualQualityEvent;
import com.jwplayer.pub.api.events.listeners.ExternalLinkHandler;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.fullscreen.FullscreenHandler;
import com.jwplayer.pub.api.media.adaptive.QualityLevel;
import com.jwplayer.pub.api.media.audio.AudioTrack;
import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.playlists.ExternalMetadata;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.jwplayer.pub.api.ui.viewmodels.IBaseViewModel;

import java.util.List;
import java.util.Locale;

public interface JWPlayer {
    interface PlayerInitializationListener {
        void onPlayerInitialized(JWPlayer player);
    }

    String getVersionCode();

    PlayerState getState();

    List<PlaylistItem> getPlaylist();

    PlaylistItem getPlaylistItem(int index);

    PlaylistItem getPlaylistItem();

    int getPlaylistIndex();

    void setVolume(int volume);

    int getVolume();

    void setMute(boolean state);

    void setMute();

    boolean getMute();

    List<QualityLevel> getQualityLevels();

    int getCurrentQuality();

    void setCurrentQuality(int quality);

    List<AudioTrack> getAudioTracks();

    int getCurrentAudioTrack();

    void setCurrentAudioTrack(int index);

    List<Caption> getCaptionsList();

    int getCurrentCaptions();

    void setCurrentCaptions(int index);

    void setCurrentCaptions(Locale language);

    void setCurrentCaptions(String language);

    double getPosition();

    double getDuration();

    double getAdPosition();

    int getBuffer();

    boolean getControls();

    void setControls(boolean state);

    void setForceControlsVisibility(boolean state);

    boolean isForceControlsVisibility();

    boolean isControlBarVisible();

    double getPlaybackRate();

    void setPlaybackRate(double rate);

    IBaseViewModel getViewModelForUiGroup(UiGroup uiGroup);

    VisualQualityEvent getVisualQuality();

    void setFullscreenHandler(FullscreenHandler fullscreenHandler);

    void setFullscreen(boolean state, boolean useFullscreenLayoutFlags);

    boolean getFullscreen();

    void playlistItem(int index);

    void next();

    void play();

    void pause();

    void seek(double position);

    void stop();

    PlayerConfig getConfig();

    void setup(PlayerConfig playerConfig);

    boolean registerActivityForPip(Activity activity, ActionBar actionBar);

    boolean deregisterActivityForPip();

    boolean enterPictureInPictureMode();

    boolean exitPictureInPictureMode();

    boolean isInPictureInPictureMode();

    void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig);

    void setPipSourceRectHint(Rect sourceRect);

    void setPipAspectRatio(Rational aspectRatio);

    void setPipOnBackground(boolean enableBringPlayerToForeground);

    void playAd(String... adSources);

    void skipAd();

    void skipAdBreak();

    void openAdClickthrough();

    void pauseAd(boolean shouldNotResume);

    boolean addListener(EventType type, EventListener listener);

    boolean removeListener(EventType type, EventListener listener);

    boolean addListeners(EventListener listener, EventType... types);

    boolean removeListeners(EventListener listener, EventType... types);

    void removeAllListeners(EventListener listener);

    void setAnalyticsListener(AnalyticsListener eventListener);

    void setCaptionsRendering(boolean shouldRenderNatively);

    boolean isCaptionsRendering();

    void allowBackgroundAudio(boolean state);

    boolean allowsBackgroundAudio();

    ExoPlayerSettings getExoPlayerSettings();

    FriendlyAdObstructions getFriendlyAdObstructions();

    void setExternalLinkHandler(ExternalLinkHandler externalLinkHandler);

    void closeRelatedOverlay();

    void openRelatedOverlay();

    void allowFullscreenPortrait(boolean value);

    boolean getAllowFullscreenPortrait();

    List<ExternalMetadata> getExternalMetadata();

    void setExternalMetadata(List<ExternalMetadata> data);

    void setPlaylistItemCallbackListener(VideoPlayerEvents.PlaylistItemCallbackListener listener);

    void removePlaylistItemCallbackListener();
}
