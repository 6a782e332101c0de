/*
 * Controls whether the player logo layer is shown, driven by the LogoConfig read in setup. The
 * layer shows only when a logo config exists, is hidden for each ad break and is restored
 * afterwards. hide takes effect only when the logo is configured to fade, and setVisible acts only
 * when it fades or when there is no config at all. Ad listeners are added in setup and removed in
 * unsubscribe, and release nulls the ad dispatcher, so release comes last.
 */
package com.jwplayer.ui.ads;

import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.LogoConfig;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.AdBreakEndEvent;
import com.jwplayer.pub.api.events.AdBreakStartEvent;
import com.jwplayer.pub.api.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.core.events.types.AdEventType;

import androidx.annotation.NonNull;

import app.bridge.PlayerStateTracker;
import app.events.AdvertisingEventDispatcher;
import app.events.ControlBarEventBus;

import com.jwplayer.ui.AutoHideController;
import com.jwplayer.ui.UiLayerRegistry;
import com.jwplayer.ui.state.UiStateController;

public final class LogoViewModel extends UiLayerViewModel implements AdvertisingEvents.OnAdBreakEndListener, AdvertisingEvents.OnAdBreakStartListener {
    private AdvertisingEventDispatcher adEvents;
    public LogoConfig logoConfig;
    /**
     * Starts false and is set once in setup to whether a config exists; ad breaks change only the
     * UI layer, not this value.
     */
    public MutableLiveData logoVisibleData;

    @Override
    public final void setup(PlayerConfig config) {
        super.setup(config);
        this.logoConfig = config.getLogoConfig();
        // Example: a player config with no logo gives null here, so both this value and the layer
        // visibility become false.
        this.logoVisibleData.setValue(Boolean.valueOf(this.logoConfig != null));
        setUiLayerVisibility(this.logoConfig != null);
        this.adEvents.addListener(AdEventType.AD_BREAK_START, this);
        this.adEvents.addListener(AdEventType.AD_BREAK_END, this);
    }

    @Override
    public final void hide() {
        // A logo that does not fade ignores hide requests and stays up, and a null config also
        // skips the hide.
        if (this.logoConfig != null && this.logoConfig.isFades()) {
            super.hide();
        }
    }

    public LogoViewModel(@NonNull UiStateController uiStateController, @NonNull AutoHideController autoHideController, @NonNull UiLayerRegistry uiLayerRegistry, @NonNull ControlBarEventBus event, @NonNull AdvertisingEventDispatcher adEvents, @NonNull PlayerStateTracker playerStateTracker) {
        super(event, uiLayerRegistry, uiStateController, autoHideController, playerStateTracker);
        this.adEvents = adEvents;
        this.logoVisibleData = new MutableLiveData(false);
    }

    @Override
    public final void unsubscribe() {
        super.unsubscribe();
        this.adEvents.removeListener(AdEventType.AD_BREAK_START, this);
        this.adEvents.removeListener(AdEventType.AD_BREAK_END, this);
    }

    public final void setVisible(boolean visible) {
        // Example: with a config whose isFades is false the call is ignored; with a null config
        // the requested visibility is applied.
        if (this.logoConfig == null || this.logoConfig.isFades()) {
            setUiLayerVisibility(visible);
            if (visible) {
                // The inherited showUi runs only when making the layer visible, not when hiding
                // it.
                showUi();
            }
        }
    }

    @Override
    public final void release() {
        super.release();
        this.adEvents = null;
    }

    @Override // com.jwplayer.pub.api.events.listeners.AdvertisingEvents.OnAdBreakEndListener
    public final void onAdBreakEnd(AdBreakEndEvent event) {
        // Restores the same config-based visibility that setup chose, whatever the layer showed
        // before the break.
        setUiLayerVisibility(this.logoConfig != null);
    }

    @Override // com.jwplayer.pub.api.events.listeners.AdvertisingEvents.OnAdBreakStartListener
    public final void onAdBreakStart(AdBreakStartEvent event) {
        setUiLayerVisibility(false);
    }
}
