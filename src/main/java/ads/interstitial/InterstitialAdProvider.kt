/*
 * Exposes, without needing an instance, the NavDirections built by
 * InterstitialAdNavigationActions.create().
 */
package ads.interstitial

import com.sydarix.qub.toolbox.InterstitialAdNavigationActions
import androidx.navigation.NavDirections

abstract class InterstitialAdProvider {
    companion object {
        fun getAdStore(): NavDirections =
            InterstitialAdNavigationActions.create()
    }
}
