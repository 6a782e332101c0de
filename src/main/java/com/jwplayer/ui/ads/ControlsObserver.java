package com.jwplayer.ui.ads;

import androidx.lifecycle.Observer;

/**
 * One observer class serves several SettingsMenuViewModelImpl sources, and observerType picks the
 * handler. Types 0 to 6 each have their own method. Any other value goes to
 * accessOnSettingsChanged. The value is passed on without a cast.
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
                SettingsMenuViewModelImpl.accessOnMenuRefresh(target, obj);
                break;
            case 1:
                SettingsMenuViewModelImpl.accessRefreshOnSettingsChange(target, obj);
                break;
            case 2:
                SettingsMenuViewModelImpl.accessRefreshOnPlaybackRateChange(target, obj);
                break;
            case 3:
                SettingsMenuViewModelImpl.accessRefreshOnCaptionsChange(target, obj);
                break;
            case 4:
                SettingsMenuViewModelImpl.accessOnQualityLevelChanged(target, obj);
                break;
            case 5:
                SettingsMenuViewModelImpl.accessOnCaptionsChanged(target, obj);
                break;
            case 6:
                SettingsMenuViewModelImpl.accessOnPlaybackRateChanged(target, obj);
                break;
            default:
            SettingsMenuViewModelImpl.accessOnSettingsChanged(target, obj);
        }

    }
}
