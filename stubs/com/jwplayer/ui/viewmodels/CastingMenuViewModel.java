// JW Player SDK stand-in (SDK not served): view model of the cast menu.
package com.jwplayer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.ui.state.CastingState;

public class CastingMenuViewModel extends BaseUiViewModel {
    private final MutableLiveData<Boolean> castIconVisible = new MutableLiveData<>(Boolean.FALSE);
    private final MutableLiveData<CastingState> castingState = new MutableLiveData<>(CastingState.DISCONNECTED);
    private final MutableLiveData<String> deviceName = new MutableLiveData<>("");

    /** The player parts it is wired to are not used: this stand-in has no cast session. */
    public CastingMenuViewModel(Object... playerParts) {
    }

    public LiveData<Boolean> isCastIconVisible() {
        return castIconVisible;
    }

    public LiveData<CastingState> getCastingState() {
        return castingState;
    }

    public LiveData<String> getCurrentlyCastingDeviceName() {
        return deviceName;
    }

    public void disconnect() {
        castingState.setValue(CastingState.DISCONNECTED);
        deviceName.setValue("");
    }
}
