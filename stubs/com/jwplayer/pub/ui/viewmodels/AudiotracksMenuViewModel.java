// JW Player SDK stand-in (SDK not served): view model of the audio tracks menu.
package com.jwplayer.pub.ui.viewmodels;

import androidx.lifecycle.LiveData;

import com.jwplayer.pub.api.media.audio.AudioTrack;

public interface AudiotracksMenuViewModel {
    LiveData<Boolean> isMenuIconVisible();

    void onItemSelected(AudioTrack item);
}
