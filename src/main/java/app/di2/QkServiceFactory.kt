/*
 * Koin definition function that builds ContentDownloadApi as a DownloadRepository.
 */
package app.di2

import app.media.download.DownloadRepository
import media.download2.ContentDownloadApi
import media.download2.DownloadApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QkServiceFactory : Function2<Scope, ParametersHolder, ContentDownloadApi> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContentDownloadApi {
    // getOrNull hands the repository null, rather than throwing, when no DownloadApi definition is
    // registered in the scope.
    return DownloadRepository(scope.getOrNull(DownloadApi::class, null, null))
  }
}
