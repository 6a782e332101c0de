/*
 * Defines the player contract that WebPlayerBridge exposes to script and forwards to a wrapped
 * implementation. Track lists, quality levels and tick data cross it as JSON strings, positions
 * and durations as floats, which AbstractWebPlayer gives in seconds. supports takes a JSON media
 * source description.
 */
package com.longtailvideo.jwplayer.playback.controller;

import app.player.jw.PlayerFactory;

import java.util.Locale;

public interface WebPlayer {
    String getProviderId();
    void setProviderId(String id);
    void destroy();
    PlayerFactory getSettings();
    void load();
    void setLocale(Locale locale);
    void init(String source, String mimeType, int position);

    void stop();
    void play();
    void seek(float position);
    int getBufferPercentage();
    void volume(float volume);
    void setPlaybackRate(float rate);
    void mute(boolean state);
    float getPositionJS();
    float getCurrentPositionJS();
    int getCurrentAudioTrack();
    void setCurrentAudioTrack(int index);
    String getAudioTracks();
    void setSubtitlesTrack(int index);
    String getQualityLevels();
    void setCurrentQuality(int index);
    boolean supports(String jsonString);
    boolean isAudioFile();
    float getDurationJS();
    void pause();
    void setSource(String url, String mimeType, String drmToken, float position, boolean autoStart, float rate);
    String getWebTickData();
    int getTickInterval();
}
