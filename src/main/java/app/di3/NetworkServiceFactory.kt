/*
 * Koin definition that returns a StorageSpaceInspector, exposed as StorageSpaceProvider, built on
 * the Android context Koin was started with.
 */
package app.di3

import download.StorageSpaceInspector
import download.StorageSpaceProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * StorageSpaceProvider factory.
 *
 * Wraps the Android context of the scope.
 */
object NetworkServiceFactory :
    Function2<Scope, ParametersHolder, StorageSpaceProvider> {
    /**
     * androidContext() throws if the Koin application was started without an Android context.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): StorageSpaceProvider =
        StorageSpaceInspector(scope.androidContext())
}
