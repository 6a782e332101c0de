/*
 * Koin definition that assembles a RemoveFromLibraryCommand from four scope lookups evaluated in
 * argument order; the first unregistered type makes get() throw before the command is created.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.moreMenu.command.RemoveFromLibraryCommand

internal object SessionControllerDefinition : Function2<Scope, ParametersHolder, RemoveFromLibraryCommand> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): RemoveFromLibraryCommand = RemoveFromLibraryCommand(
		deleteFavoriteUseCase = scope.get(),
		getFileDownloadStateUseCase = scope.get(),
		removeDownloadUseCase = scope.get(),
		messagingService = scope.get()
	)
}
