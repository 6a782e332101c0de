/*
 * Exposes the platform connectivity service through Koin by asking the Android context registered
 * with Koin for it on every resolution.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for the Android ConnectivityManager system service.
 */
object ConnectivityManagerDefinition : (Scope, ParametersHolder) -> ConnectivityManager {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): ConnectivityManager {
        // androidContext() throws if Koin was started without an Android context. The cast expects
        // the returned system service to be a ConnectivityManager.
        return scope.androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
