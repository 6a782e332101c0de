package com.journeyapps.barcodescanner;

import android.app.Activity;
import android.content.Context;
import android.view.OrientationEventListener;

import app.analytics4.ScannerLifecycle;
import crypto.LanguageUtil;

/**
 * Watches the device orientation while enabled. When the display rotation of the monitor's
 * activity changes, the new orientation is sent to the monitor's web player.
 */
public final class s_2 extends OrientationEventListener {
    private final ScannerLifecycle monitor;

    public s_2(ScannerLifecycle monitor, Context context) {
        super(context);
        this.monitor = monitor;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (!(monitor.context instanceof Activity)) {
            return;
        }
        int rotation = LanguageUtil.getDisplayRotation((Activity) monitor.context);
        // retryCount holds the last rotation sent; -1 until the first change is seen.
        if (rotation != monitor.retryCount) {
            monitor.retryCount = rotation;
            monitor.view.setOrientation(LanguageUtil.toOrientation(rotation));
        }
    }
}
