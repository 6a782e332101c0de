/*
 * Builds the single DownloadStore as an OfflineVideoManager from eight type-resolved dependencies
 * plus the IO dispatcher.
 */
package app.di3

import kotlinx.coroutines.Dispatchers
import app.license.DownloadStore
import app.license.OfflineVideoManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadManagerDefinition : (Scope, ParametersHolder) -> DownloadStore {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): DownloadStore {
        // The eight gets are positional, and Dispatchers.IO goes in as the ninth argument directly
        // rather than through the scope, so Koin definitions cannot replace it.
        return (
                OfflineVideoManager(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    Dispatchers.IO
                )
                )
    }
}
