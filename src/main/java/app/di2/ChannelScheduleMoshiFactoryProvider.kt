/*
 * Koin definition that returns the ChannelScheduleMoshiFactory value directly as an
 * AdapterBuilder, constructing nothing and resolving nothing from the scope.
 */
package app.di2

import network2.AdapterBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import serialization.ChannelScheduleMoshiFactory

internal object ChannelScheduleMoshiFactoryProvider : Function2<Scope, ParametersHolder, AdapterBuilder> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdapterBuilder {
        return ChannelScheduleMoshiFactory
    }
}
