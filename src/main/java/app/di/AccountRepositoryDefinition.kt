/*
 * Supplies an EnvironmentProvider by building an EnvironmentManager around one dependency that the
 * Koin scope resolves by type.
 */
package app.di

import app.config2.EnvironmentProvider
import app.environment.EnvironmentManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccountRepositoryDefinition : (Scope, ParametersHolder) -> EnvironmentProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = EnvironmentManager(scope.get())
}
