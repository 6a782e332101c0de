/*
 * Supplies CommandFactory as a CommandRegistry built from eleven dependencies, each resolved by
 * constructor parameter type.
 */
package app.di3

import app.moreMenu.command.CommandFactory
import app.moreMenu.command.CommandRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerRepositoryDefinition : (Scope, ParametersHolder) -> CommandFactory {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): CommandFactory {
        // Registered as factory, so each request resolves all eleven again and builds a new
        // registry; dependencies registered as single are still shared.
        return (
                CommandRegistry(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                )
                )
    }
}
