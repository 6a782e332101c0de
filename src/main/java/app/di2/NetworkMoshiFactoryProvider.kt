/*
 * Koin definition that returns app.network's MoshiFactory as an AdapterBuilder; this is a separate
 * declaration from the moshi.config MoshiFactory that ConfigMoshiFactoryProvider returns.
 */
package app.di2

import app.network.MoshiFactory
import network2.AdapterBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkMoshiFactoryProvider : Function2<Scope, ParametersHolder, AdapterBuilder> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdapterBuilder {
        return MoshiFactory
    }
}
