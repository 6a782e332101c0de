/*
 * Builds a navigation action that carries only the interstitial ad action ID and no arguments, one
 * new action per create call.
 */
package com.sydarix.qub.toolbox

import com.videotron.clubillico.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.annotation.Keep

@Keep
abstract class InterstitialAdNavigationActions {
    companion object {
        fun create(): NavDirections =
            ActionOnlyNavDirections(R.id.actionNavigationToInterstitialAd)
    }
}
