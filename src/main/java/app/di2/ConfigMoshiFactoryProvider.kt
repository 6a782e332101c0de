/*
 * Koin definition that returns the MoshiFactory from the moshi.config package directly as an
 * AdapterBuilder, with no construction and no scope lookups.
 */
package app.di2

import moshi.config.MoshiFactory
import network2.AdapterBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigMoshiFactoryProvider : Function2<Scope, ParametersHolder, AdapterBuilder> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdapterBuilder {
        return MoshiFactory
    }
}
