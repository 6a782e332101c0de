/*
 * Passes each changed value to one of two static ControlBarViewModelImpl methods picked by
 * observerType, casting it to Boolean; 0 goes to forwardSettingsAvailable and every other value
 * goes to applySettingsAvailable.
 */
package com.jwplayer.ui.ads;

import androidx.lifecycle.Observer;

public final class BooleanObserver implements Observer {
    public final int observerType;
    public final ControlBarViewModelImpl target;

    public BooleanObserver(ControlBarViewModelImpl ob, int ov) {
        observerType = ov;
        target = ob;
    }

    @Override
    public void onChanged(Object obj) {
        switch (observerType) {
            case 0:
                ControlBarViewModelImpl.forwardSettingsAvailable(target, (Boolean) obj);
                break;
            default:
                ControlBarViewModelImpl.applySettingsAvailable(target, (Boolean) obj);
        }

    }
}
