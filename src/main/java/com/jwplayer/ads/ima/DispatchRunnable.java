/*
 * Runnable that holds a bridge target and an integer action code, and when run calls one static
 * bridge method picked by that code: 0 destroys ads, 1 resumes, 2 pauses.
 */
package com.jwplayer.ads.ima;

public final class DispatchRunnable implements Runnable {
    public final int action;
    public final DaiJavascriptBridge target;

    public DispatchRunnable(DaiJavascriptBridge target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                DaiJavascriptBridge.destroyAds(this.target);
                break;
            case 1:
                DaiJavascriptBridge.resumeAds(this.target);
                break;
            case 2:
                DaiJavascriptBridge.pauseAds(this.target);
                break;
            // Any other code, including negative ones, creates the ads controller.
            default:
                DaiJavascriptBridge.createAdsController(this.target);
                break;
        }
    }
}
