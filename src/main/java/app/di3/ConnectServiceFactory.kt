/*
 * Creates an AddToLibraryCommand with the same four dependencies as the source-library command
 * factory, including the authentication service selected by name.
 */
package app.di3

import app.moreMenu.command.AddToLibraryCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// CONTENT
internal object ConnectServiceFactory : (Scope, ParametersHolder) -> AddToLibraryCommand {
    override fun invoke(scope: Scope, params: ParametersHolder): AddToLibraryCommand {
        return AddToLibraryCommand(
            addToLibraryUseCase = scope.get(),
            messagingService = scope.get(),
            authenticationService = scope.get(qualifier = named("QUB_CONNECT_AUTH_SERVICE")),
            guestRestrictionDialogService = scope.get()
        )
    }
}
