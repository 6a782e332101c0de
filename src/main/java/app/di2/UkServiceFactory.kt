/*
 * Koin definition function that builds VideoPlaylistUseCase as a GetVideoPlayListUseCase from two
 * unqualified scope lookups, each typed by its constructor parameter position.
 */
package app.di2

import app.media.playlist.GetVideoPlayListUseCase
import usecase.VideoPlaylistUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UkServiceFactory : Function2<Scope, ParametersHolder, VideoPlaylistUseCase> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VideoPlaylistUseCase {
    return GetVideoPlayListUseCase(
      scope.get(),
      scope.get()
    )
  }
}
