/*
 * Pairs a layout container with one ad player adapter built at construction.
 */
package com.sydarix.qub.toolbox.ad.video

import ads.ima.AdPlayerAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brightcove.player.ads.ExoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

/**
 * The frame a pre-roll ad is shown in; IMA plays the ad's media through [videoAdPlayer].
 */
class VideoPlayerWithAdPlayback(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Built once per view around a new ExoAdPlayer; the two-argument constructor lets layouts
     * inflate this view.
     */
    val videoAdPlayer: VideoAdPlayer = AdPlayerAdapter(context, ExoAdPlayer())
}
