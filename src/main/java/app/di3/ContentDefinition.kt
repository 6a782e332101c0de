/*
 * Supplies DownloadStateSource as a DownloadStateService built from three type-resolved
 * dependencies.
 */
package app.di3

import download2.DownloadStateSource
import toolbox.download.DownloadStateService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentDefinition : (Scope, ParametersHolder) -> DownloadStateSource {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): DownloadStateSource {
        // Registered as factory, so each request builds a new service, while any single
        // dependencies it receives are shared.
        return (
                DownloadStateService(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                )
                )
    }
}
