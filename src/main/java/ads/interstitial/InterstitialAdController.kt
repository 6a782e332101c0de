/*
 * Contract for an interstitial ad that exposes its load results as a StateFlow and can be shown on
 * demand.
 */
package ads.interstitial

import com.sydarix.qub.toolbox.ad.interstitial.AdLoadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface InterstitialAdController {
    fun isReady():Boolean
    fun getAdFlow():StateFlow<AdLoadResult>

    fun show()
    fun dispatchEvent(scope: CoroutineScope)
}
