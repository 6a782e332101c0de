package com.jwplayer.ui.ads;

import androidx.lifecycle.Observer;

/**
 * One observer class serves several SettingsMenuViewModelImpl sources, and observerType picks the
 * handler. Types 0 to 6 each have their own method. Any other value goes to
 * forwardSettingsChanged. The value is passed on without a cast.
 */
public final class ControlsObserver implements Observer {
    public final int observerType;
    public final SettingsMenuViewModelImpl target;

    public ControlsObserver(SettingsMenuViewModelImpl ob, int ov) {
        observerType = ov;
        target = ob;
    }

    @Override
    public void onChanged(Object obj) {
        switch (observerType) {
            case 0:
                SettingsMenuViewModelImpl.forwardMenuRefresh(target, obj);
                break;
            case 1:
                SettingsMenuViewModelImpl.forwardSettingsSelected(target, obj);
                break;
            case 2:
                SettingsMenuViewModelImpl.forwardPlaybackRateChanged(target, obj);
                break;
            case 3:
                SettingsMenuViewModelImpl.forwardMenuRefreshAlt(target, obj);
                break;
            case 4:
                SettingsMenuViewModelImpl.forwardQualityChanged(target, obj);
                break;
            case 5:
                SettingsMenuViewModelImpl.forwardCaptionsChanged(target, obj);
                break;
            case 6:
                SettingsMenuViewModelImpl.forwardPlaybackRateSelected(target, obj);
                break;
            default:
            SettingsMenuViewModelImpl.forwardSettingsChanged(target, obj);
        }

    }
}
