/*
 * Builds a LiveStreamCache, returned as the LiveStreamSource, from the ResolveLiveProgramUseCase
 * and the Clock in the scope.
 */
package app.di2

import app.playback5.LiveStreamCache
import app.time2.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import livestream.LiveStreamSource
import liveprogram.ResolveLiveProgramUseCase

internal object SearchServiceProvider : (Scope, ParametersHolder) -> LiveStreamSource {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): LiveStreamSource {
        val resolveProgram = scope.get<ResolveLiveProgramUseCase>()
        val clock = scope.get<Clock>()
        // Each call creates a new cache instance, so nothing held in it is shared with caches from
        // other invocations.
        return LiveStreamCache(resolveProgram, clock)
    }
}
