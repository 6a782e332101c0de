/*
 * Declares the single entry point for showing a banner in a host layout, given targeting context,
 * ad unit, size strings, list position and the item view hash used for caching.
 */
package app.ads2

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import labels.PositionLabeler

interface BannerLoader {
    fun loadBanner(
        adContext: Map<String, String>,
        adUnit: String,
        adSizes: List<String>,
        position: Int,
        itemViewHashCode: Int,
        advertisementPositionResolver: PositionLabeler,
        adViewLayout: FrameLayout,
        adViewTopTextView: TextView,
        context: Context
    )
}
