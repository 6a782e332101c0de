package com.sydarix.qub.toolbox

import com.videotron.clubillico.R
import e5.a_2
import e5.x_2
import j1.p_2

@p_2
abstract class InterstitialAdNavigationActions {
    companion object {
        /**
         * Built from the action id alone; no argument values are passed.
         */
        fun create(): x_2 =
            a_2(R.id.actionNavigationToInterstitialAd)
    }
}
