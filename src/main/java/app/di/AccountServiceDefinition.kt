/*
 * Builds Koin's OverlayCardItemFactory as a PhoneUiStateFactory from the Android context and four
 * services resolved by type. Because the object is itself a (Scope, ParametersHolder) function, it
 * can serve as a definition lambda, and it ignores resolution parameters.
 */
package app.di

import app.content.mapper2.OverlayCardItemFactory
import app.content.mapper2.PhoneUiStateFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountServiceDefinition : (Scope, ParametersHolder) -> OverlayCardItemFactory {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): OverlayCardItemFactory {
        return PhoneUiStateFactory(
            context = scope.androidContext(),
            configService = scope.get(),
            permissionService = scope.get(),
            featureFlagService = scope.get(),
            stepDataFactory = scope.get()
        )
    }
}
