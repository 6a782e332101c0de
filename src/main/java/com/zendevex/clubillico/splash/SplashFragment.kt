package com.zendevex.clubillico.splash

import org.koin.android.ext.android.inject
import splash.AuthViewModel
import splash.BaseSplashFragment
import splashviewmodel.SplashViewModel

class SplashFragment : BaseSplashFragment() {
    /**
     * Resolves SplashViewModel from Koin and exposes it as the AuthViewModel the base class
     * expects.
     */
    override val viewModel: AuthViewModel by inject<SplashViewModel>()
}
