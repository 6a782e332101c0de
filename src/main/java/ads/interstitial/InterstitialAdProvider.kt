package ads.interstitial

import com.sydarix.qub.toolbox.InterstitialAdNavigationActions
import e5.x_2

abstract class InterstitialAdProvider {
    companion object {
        /**
         * Resolves the store through the shared factory on every call; nothing is cached here.
         */
        fun getAdStore(): x_2 =
            InterstitialAdNavigationActions.factory.getAdStore()
    }
}
