/*
 * Builds a ConcurrentPlaybackProvider as the PermissionService around the StartStatusApi
 * registered under CONCURRENT_PLAYBACK_RETROFIT.
 */
package app.di2

import app.permission2.PermissionService
import app.playback3.ConcurrentPlaybackProvider
import app.playback4.StartStatusApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Factory for the permission service, backed by the concurrent playback API
 * registered under [CONCURRENT_PLAYBACK_RETROFIT].
 */
internal object PlaybackRetrofitProvider : (Scope, ParametersHolder) -> PermissionService {
  /**
   * The lookup resolves only a StartStatusApi registered under this exact name, and any other
   * registration makes get throw.
   */
  public const val CONCURRENT_PLAYBACK_RETROFIT: String = "CONCURRENT_PLAYBACK_RETROFIT"

  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PermissionService {
    val concurrentPlaybackApi: StartStatusApi =
        scope.get(qualifier=named(CONCURRENT_PLAYBACK_RETROFIT), clazz=StartStatusApi::class)
    return ConcurrentPlaybackProvider(concurrentPlaybackApi)
  }
}
