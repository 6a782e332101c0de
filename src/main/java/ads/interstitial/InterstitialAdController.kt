package ads.interstitial

import com.sydarix.qub.toolbox.ad.interstitial.AdLoadResult
import kotlinx.coroutines.CoroutineScope
import qz.k0_2

interface InterstitialAdController {
    fun isReady():Boolean
    fun getAdFlow():k0_2<AdLoadResult>

    fun show()
    fun dispatchEvent(scope: CoroutineScope)
}
