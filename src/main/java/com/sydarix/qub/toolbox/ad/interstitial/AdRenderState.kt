/*
 * Describes what the interstitial screen shows: either ad content to render, or that the ad
 * finished.
 */
package com.sydarix.qub.toolbox.ad.interstitial

import android.graphics.drawable.Drawable
import annotations.Keep2

@Keep2
sealed class AdRenderState  {

    @Keep2
    data class Success(
        val drawable: Drawable?,
        val textMsg: String?,
        val textColor: String?,
        val gradientsHexList: List<Int?>
    ) : AdRenderState()

    @Keep2
    data object Finished : AdRenderState()
}
