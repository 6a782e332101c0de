// JW Player SDK stand-in (SDK not served): a view that ad measurement must not count as covering the ad.
package com.jwplayer.pub.api;

import android.view.View;

public class FriendlyAdObstruction {
    public enum Purpose { VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER }

    private final View view;
    private final Purpose purpose;
    private final String detailedReason;

    public FriendlyAdObstruction(View view, Purpose purpose, String detailedReason) {
        this.view = view;
        this.purpose = purpose;
        this.detailedReason = detailedReason;
    }

    public View getView() {
        return view;
    }

    public Purpose getPurpose() {
        return purpose;
    }

    public String getDetailedReason() {
        return detailedReason;
    }
}
