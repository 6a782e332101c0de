/*
 * Returns ConfigMoshiFactory upcast to AdapterBuilder, ignoring both scope and parameters.
 */
package app.di

import app.config.ConfigMoshiFactory
import network2.AdapterBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DefaultConfigDefinition = { _: Scope, _: ParametersHolder ->
    ConfigMoshiFactory as AdapterBuilder
}
