/*
 * Base for control-bar view models that tracks whether the instance is subscribed and exposes
 * LiveData flags for layer and menu visibility. Menu visibility follows CONTROLS events from the
 * control bar bus. setup may run again while active, and it unsubscribes first so the listener is
 * not added twice. release unsubscribes before dropping the bus.
 */
package com.jwplayer.ui.ads;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.ControlsEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.api.ui.viewmodels.IBaseViewModel;
import com.jwplayer.ui.viewmodels.BaseUiViewModel;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.events.ControlBarEventBus;
import com.longtailvideo.jwplayer.core.events.types.ControlsEventType;

public abstract class ComponentViewModel extends BaseUiViewModel implements VideoPlayerEvents.OnControlsListener, IBaseViewModel {
    /**
     * True from setup until unsubscribe, and setup reads it to avoid a doubled CONTROLS listener.
     */
    protected boolean active;
    protected ControlBarEventBus eventBus;
    private MutableLiveData<Boolean> uiLayerVisible;
    public MutableLiveData<Boolean> menuVisible;

    @CallSuper
    public void setup(PlayerConfig playerState) {
        if (this.active) {
            unsubscribe();
        }
        setUiLayerVisibility(Boolean.FALSE);
        this.eventBus.addListener(ControlsEventType.CONTROLS, this);
        setMenuVisible(true);
        this.active = true;
    }

    public void setMenuVisible(Boolean visible) {
        this.menuVisible.setValue(visible);
    }

    public ComponentViewModel(@NonNull ControlBarEventBus controlBarEventBus) {
        this.eventBus = controlBarEventBus;
        // Both flags start false, so observers get a non-null value before setup.
        Boolean bool = Boolean.FALSE;
        this.uiLayerVisible = new MutableLiveData<>(bool);
        this.menuVisible = new MutableLiveData<>(bool);
    }

    @CallSuper
    public void unsubscribe() {
        this.eventBus.removeListener(ControlsEventType.CONTROLS, this);
        this.active = false;
    }

    @CallSuper
    public void release() {
        unsubscribe();
        // Nulled after unsubscribe() because unsubscribe still needs the bus to remove the
        // listener.
        this.eventBus = null;
    }

    @NonNull
    public LiveData<Boolean> isUiLayerVisible() {
        return this.uiLayerVisible;
    }

    @Override // com.jwplayer.pub.api.events.listeners.VideoPlayerEvents.OnControlsListener
    public void onControls(ControlsEvent eventData) {
        // Menu visibility mirrors the controls flag carried by each CONTROLS event.
        setMenuVisible(eventData.getControls());
    }

    public void setUiLayerVisibility(Boolean visible) {
        LiveData<Boolean> current = this.uiLayerVisible;
        // A null value counts as false on both sides. The stored value changes only when the
        // effective boolean differs or nothing is stored: stored false with a null request stays
        // as it is, and stored false with true stores true.
        boolean wasVisible = current.getValue() != null ? current.getValue().booleanValue() : false;
        boolean isVisible = visible != null ? visible.booleanValue() : false;
        if (wasVisible != isVisible || this.uiLayerVisible.getValue() == null) {
            this.uiLayerVisible.setValue(visible);
        }
    }
}
