/*
 * Resolves an AddLastInQueueCommand from the scope's player shared view model and messaging
 * service. Each invoke returns a new command and ignores the passed parameters.
 */
package app.di3

import app.moreMenu.command.AddLastInQueueCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthSessionFactory : (Scope, ParametersHolder) -> AddLastInQueueCommand {
    override fun invoke(scope: Scope, params: ParametersHolder): AddLastInQueueCommand {
        return AddLastInQueueCommand(
            playerSharedViewModel = scope.get(),
            messagingService = scope.get()
        )
    }
}
