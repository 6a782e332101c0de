// Stand-in for Google Mobile Ads' VideoController: controls the video of a video ad (there is none here).
package com.google.android.gms.ads;

public final class VideoController {
    public VideoController() {
    }
}
