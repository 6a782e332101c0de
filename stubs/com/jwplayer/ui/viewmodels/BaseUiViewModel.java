// JW Player SDK stand-in (SDK not served): base of the control group view models of the UI manager.
package com.jwplayer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.PlayerConfig;

public abstract class BaseUiViewModel extends com.jwplayer.ui.models.UiViewModel {
    private final MutableLiveData<Boolean> uiLayerVisible = new MutableLiveData<>(Boolean.FALSE);
    private PlayerConfig config;

    public LiveData<Boolean> isUiLayerVisible() {
        return uiLayerVisible;
    }

    @Override
    public void setUiLayerVisibility(Boolean visible) {
        uiLayerVisible.setValue(visible);
    }

    /** Takes the config the player was set up with. */
    public void applyConfig(PlayerConfig playerConfig) {
        config = playerConfig;
    }

    /** Hides the layer and lets go of the config; the player is being destroyed. */
    @Override
    public void release() {
        config = null;
        uiLayerVisible.setValue(Boolean.FALSE);
    }
}
