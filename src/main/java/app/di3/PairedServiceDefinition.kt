/*
 * Koin definition that builds a RemoveSourceFromLibraryCommand, pulling deleteFavoriteUseCase and
 * messagingService from the scope by type; get() throws if either is unregistered.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.moreMenu.command.RemoveSourceFromLibraryCommand

internal object PairedServiceDefinition : Function2<Scope, ParametersHolder, RemoveSourceFromLibraryCommand> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): RemoveSourceFromLibraryCommand = RemoveSourceFromLibraryCommand(
		deleteFavoriteUseCase = scope.get(),
		messagingService = scope.get()
	)
}
