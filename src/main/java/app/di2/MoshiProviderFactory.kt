/*
 * Koin definition that returns the MoshiProvider value directly as an AdapterBuilder, resolving
 * nothing from the scope.
 */
package app.di2

import moshi.MoshiProvider
import network2.AdapterBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoshiProviderFactory : Function2<Scope, ParametersHolder, AdapterBuilder> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdapterBuilder {
        return MoshiProvider
    }
}
