// JW Player SDK stand-in (SDK not served): public view model type of a control group.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.media.captions.Caption;
import com.jwplayer.pub.api.media.markers.CueMarker;
import com.jwplayer.pub.api.ui.models.SeekRange;

import java.util.List;

public interface ControlbarViewModel {
    void dispatchControlBarVisibilityEvent(boolean isVisible);
    LiveData<Boolean> isClosedCaptionsToggleVisible();
    LiveData<Boolean> isClosedCaptionActive();
    void toggleCaptions();
    void openCaptionsMenu();
    void openPlaybackRatesMenu();
    LiveData<Boolean> isSettingsAvailable();
    LiveData<Boolean> isMuted();
    void onSettingsClicked();
    LiveData<Boolean> isNextPlaylistItemIconVisible();
    void next();
    void setFullscreen(boolean value);
    LiveData<Boolean> isFullScreen();
    LiveData<Boolean> isPlaylistVisible();
    void openPlaylistView();
    void play();
    void pause();
    LiveData<Double> getPlaybackRate();
    void seek(double position);
    void resumeControlsAutoHide();
    void pauseControlsAutoHide();
    LiveData<Double> getPlaybackDuration();
    LiveData<Double> getCurrentPlaybackPosition();
    LiveData<Integer> getBufferProgressPosition();
    LiveData<List<Caption>> getClosedCaptionList();
    LiveData<Boolean> isMultiItemPlaylist();
    LiveData<List<CueMarker>> getCueMarkers();
    LiveData<Integer> thumbnailPreview();
    LiveData getContentType();
    LiveData<Boolean> isLive();
    LiveData<Boolean> isDVR();
    MutableLiveData<Boolean> isAtLiveEdge();
    LiveData thumbnailOnSeek();
    MutableLiveData<Boolean> isErrorMode();
    LiveData<Boolean> isSeeking();
    LiveData getCurrentChapterTitle();
    LiveData isChapterTitleVisible();
    LiveData getChapterList();
    LiveData<SeekRange> getSeekRange();
    LiveData<Boolean> isRelatedShelf();
    LiveData<Boolean> isRelatedModeNone();
    void seekBack10Seconds();
    void jumpToLiveEdge();
    void showChapterMenu();
    void displayClick(boolean isPlayerClicked);
    void setControlBarVisibility(Boolean val);
}
