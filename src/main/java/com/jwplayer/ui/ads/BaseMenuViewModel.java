/*
 * Base for menu view models that keeps a UiStateController and exposes its uiState LiveData.
 * release drops the controller, so getUiState works only between construction and release; after
 * that it throws NullPointerException.
 */
package com.jwplayer.ui.ads;

import androidx.lifecycle.LiveData;

import com.jwplayer.ui.UiLayerRegistry;
import com.jwplayer.ui.state.UiStateController;
import app.events.ControlBarEventBus;

import androidx.annotation.NonNull;

public abstract class BaseMenuViewModel extends UiComponentBase {
    private UiStateController model;
    
    public BaseMenuViewModel(@NonNull ControlBarEventBus eventBus, @NonNull UiLayerRegistry uiLayerRegistry, @NonNull UiStateController uiStateController) {
        super(eventBus, uiLayerRegistry);

        model = uiStateController;
    }
    
    @Override
    public void release() {
        super.release();
  
        model = null;
    }
    
    public LiveData getUiState() {
        return model.uiState;
    }
}
