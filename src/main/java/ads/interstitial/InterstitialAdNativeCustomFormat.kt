/*
 * Holds the optional image, text and text styling of a custom-format interstitial ad.
 */
package ads.interstitial

import android.graphics.drawable.Drawable

data class InterstitialAdNativeCustomFormat(
    val drawable:Drawable?,
    val text:String?,
    val textColor:String?,
    val textGradient:String?
)
