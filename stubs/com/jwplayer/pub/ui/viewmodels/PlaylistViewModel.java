// JW Player SDK stand-in (SDK not served): public view model type of a control group.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.List;

public interface PlaylistViewModel {
    void onRelatedPlaylistItemClicked(int index);
    void cancelAutoplayTextUpdate();
    void startAutoplayTextUpdate();
    LiveData getCurrentPlaylistIndex();
    LiveData getNextUpText();
    LiveData getNextUpTitle();
    void onFeedClick(PlaylistItem item);
    Integer getAutoplayTimer();
    Integer getCurrentAutoplayTimerValue();
    LiveData getIsInDiscoveryMode();
    LiveData getPlaylist();
    LiveData getRelatedPlaylist();
    LiveData hasAutoplay();
    LiveData isCountdownActive();
    LiveData isFullscreen();
    void close();
    void exitFullscreen();
    void onPageChanged(int page, List<PlaylistItem> playlistItems, int oldIndex);
    void open();
    void playPlaylistItem(int index);
}
