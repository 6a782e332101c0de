/*
 * Adds suppression and auto-hide registration on top of BaseMenuViewModel. show and hide go
 * through setUiLayerVisibility, which forces false while suppressed. setup adds this instance to
 * the AutoHideController's listeners and unsubscribe removes it. release keeps the controller
 * reference when the player state tracker's retainUiOnRelease flag is set.
 */
package com.jwplayer.ui.ads;

import com.jwplayer.pub.api.configuration.PlayerConfig;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.events.ControlBarEventBus;
import app.bridge.PlayerStateTracker;
import com.jwplayer.ui.AutoHideController;
import com.jwplayer.ui.UiItem;
import com.jwplayer.ui.UiLayerRegistry;
import com.jwplayer.ui.state.UiStateController;

public abstract class UiLayerViewModel extends BaseMenuViewModel implements AutoHideController.ControlsVisibilityListener, UiItem {
    protected boolean suppressed = false;
    protected AutoHideController uiContainer;
    private final PlayerStateTracker playerState;

    @Override
    @CallSuper
    public void setSuppressed(boolean suppressed) {
        // Only stores the flag, so an already visible layer stays visible until the next
        // visibility call.
        this.suppressed = suppressed;
    }

    @Override // com.jwplayer.ui.ads.BaseMenuViewModel
    public void setup(PlayerConfig playerState) {
        super.setup(playerState);
        // Registered after super.setup, and removed again in unsubscribe.
        this.uiContainer.listeners.add(this);
    }

    @Override
    public void hide() {
        setUiLayerVisibility(Boolean.FALSE);
    }

    public UiLayerViewModel(@NonNull ControlBarEventBus eventBus, @NonNull UiLayerRegistry uiLayerRegistry, @NonNull UiStateController uiStateController, @NonNull AutoHideController autoHideController, @NonNull PlayerStateTracker playerStateTracker) {
        super(eventBus, uiLayerRegistry, uiStateController);
        this.uiContainer = autoHideController;
        this.playerState = playerStateTracker;
    }

    @Override // com.jwplayer.ui.ads.BaseMenuViewModel
    public void unsubscribe() {
        super.unsubscribe();
        this.uiContainer.listeners.remove(this);
    }

    @Override
    public final void show() {
        setUiLayerVisibility(Boolean.TRUE);
    }

    @Override // com.jwplayer.ui.ads.BaseMenuViewModel
    public void release() {
        super.release();
        // When retainUiOnRelease is set, the auto-hide controller reference survives release.
        if (!this.playerState.retainUiOnRelease) {
            this.uiContainer = null;
        }
    }

    @Override // com.jwplayer.ui.ads.BaseMenuViewModel
    public void setUiLayerVisibility(Boolean visible) {
        // Suppression overrides any request: while suppressed, show() stores false.
        super.setUiLayerVisibility(visible && !this.suppressed);
    }
}
