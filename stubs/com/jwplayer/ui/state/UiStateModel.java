// JW Player SDK stand-in (SDK not served): the state of the player UI.
package com.jwplayer.ui.state;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.UiState;

public class UiStateModel {
    public final MutableLiveData<UiState> state = new MutableLiveData<>(UiState.UNSET);
    /** Set while the controls must not change. */
    public boolean controlsLocked;
}
