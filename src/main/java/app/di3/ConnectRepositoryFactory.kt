/*
 * Creates an AddSourceToLibraryCommand from the add-to-library use case, messaging, the guest
 * restriction dialog service and a qualified authentication service.
 */
package app.di3

import app.moreMenu.command.AddSourceToLibraryCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ConnectRepositoryFactory : (Scope, ParametersHolder) -> AddSourceToLibraryCommand {
    override fun invoke(scope: Scope, params: ParametersHolder): AddSourceToLibraryCommand {
        return AddSourceToLibraryCommand(
            addToLibraryUseCase = scope.get(),
            messagingService = scope.get(),
            authenticationService = scope.get(qualifier = named("QUB_CONNECT_AUTH_SERVICE")),
            guestRestrictionDialogService = scope.get()
        )
    }
}
