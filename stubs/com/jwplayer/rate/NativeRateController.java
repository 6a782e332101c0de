// JW Player SDK stand-in (SDK not served): sets the playback rate natively when it can.
package com.jwplayer.rate;

public class NativeRateController {
    /** Sets the playback rate of the playing media. */
    public interface RateController {
        void setRate(float rate);
    }

    public final RateController rateController;

    public NativeRateController(RateController rateController) {
        this.rateController = rateController;
    }

    public boolean isAvailable() {
        return rateController != null;
    }
}
