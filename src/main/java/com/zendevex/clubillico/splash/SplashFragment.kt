package com.zendevex.clubillico.splash

import org.koin.android.ext.android.inject
import splash.AuthViewModel
import splash.SplashFragment as BaseSplashFragment
import connect.ConnectAuthViewModel

class SplashFragment : BaseSplashFragment() {
    /**
     * Resolves ConnectAuthViewModel from Koin and exposes it as the AuthViewModel the base class
     * expects.
     */
    override val viewModel: AuthViewModel by inject<ConnectAuthViewModel>()
}
