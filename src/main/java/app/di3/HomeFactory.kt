/*
 * Builds a DownloadCommand from six scope-resolved dependencies: the download and favorite-state
 * use cases, add-to-library, connectivity, feature flags and messaging. Each call creates a new
 * command.
 */
package app.di3

import app.moreMenu.command.DownloadCommand
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// CONTENT
internal object HomeFactory : (Scope, ParametersHolder) -> DownloadCommand {
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadCommand {
        return DownloadCommand(
            downloadContentUseCase = scope.get(),
            getStateFavoriteUseCase = scope.get(),
            addToLibraryUseCase = scope.get(),
            connectivityService = scope.get(),
            featureFlagService = scope.get(),
            messagingService = scope.get()
        )
    }
}
