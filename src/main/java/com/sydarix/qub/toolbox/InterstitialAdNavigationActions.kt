package com.sydarix.qub.toolbox

import com.videotron.clubillico.R
import e5.a_2
import androidx.navigation.NavDirections
import androidx.annotation.Keep

@Keep
abstract class InterstitialAdNavigationActions {
    companion object {
        /**
         * Built from the action id alone; no argument values are passed.
         */
        fun create(): NavDirections =
            a_2(R.id.actionNavigationToInterstitialAd)
    }
}
