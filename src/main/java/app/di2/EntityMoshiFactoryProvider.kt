/*
 * Koin definition that returns EntityMoshiFactory directly as an AdapterBuilder, constructing
 * nothing and resolving no dependencies from the scope.
 */
package app.di2

import network2.AdapterBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import serialization.EntityMoshiFactory

internal object EntityMoshiFactoryProvider : Function2<Scope, ParametersHolder, AdapterBuilder> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdapterBuilder {
        return EntityMoshiFactory
    }
}
