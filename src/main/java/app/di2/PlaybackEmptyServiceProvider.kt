/*
 * Returns a new AndroidDownloadFileSystem as the DownloadFileSystem on each call, without
 * resolving anything from the scope.
 */
package app.di2

import download.AndroidDownloadFileSystem
import download.DownloadFileSystem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaybackEmptyServiceProvider : (Scope, ParametersHolder) ->
    DownloadFileSystem {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DownloadFileSystem =
      AndroidDownloadFileSystem()
}
