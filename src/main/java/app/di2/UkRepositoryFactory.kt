/*
 * Koin definition function that returns VideoPlaylistProvider as a GetVideoPlayListService, whose
 * single constructor argument Koin resolves from the scope by inferred type.
 */
package app.di2

import app.media.playlist.GetVideoPlayListService
import usecase.VideoPlaylistProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UkRepositoryFactory : Function2<Scope, ParametersHolder, VideoPlaylistProvider> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoPlaylistProvider {
    return GetVideoPlayListService(
      scope.get()
    )
  }
}
