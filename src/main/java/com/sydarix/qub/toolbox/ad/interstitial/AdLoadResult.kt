/*
 * Models the three outcomes of loading a custom-format native ad: a loaded ad, a failure, or no
 * result.
 */
package com.sydarix.qub.toolbox.ad.interstitial

import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import annotations.Keep2

@Keep2
sealed class AdLoadResult {

    @Keep2
    data class Success(val ad: NativeCustomFormatAd) : AdLoadResult()

    @Keep2
    data object Error : AdLoadResult()

    @Keep2
    data object None : AdLoadResult()
}
