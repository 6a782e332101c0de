/*
 * Supplies DownloadRepository as a QubDownloadService whose single dependency is resolved by type
 * from the scope.
 */
package app.di2

import app.download.service.QubDownloadService
import download2.DownloadRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProviderFactory: (Scope, ParametersHolder) -> DownloadRepository = { scope, _ ->
    QubDownloadService(scope.get())
}
