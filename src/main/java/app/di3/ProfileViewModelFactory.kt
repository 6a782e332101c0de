/*
 * Koin definition, visible only inside its module, that builds a VideoAdUrlBuilder from the
 * config, logging, clock and anonymous-id bindings of the requesting scope.
 */
package app.di3

import app.config2.AppConfigProvider
import app.analytics6.AnalyticsDataSource
import app.logging.Logger2
import app.time2.Clock
import app.identity.GetAnonymousIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import player.ads.VideoAdUrlBuilder

/**
 * VideoAdUrlBuilder view-model definition.
 *
 * The AnalyticsDataSource is optional and is null when no binding exists.
 */
internal object ProfileViewModelFactory :
    Function2<Scope, ParametersHolder, VideoAdUrlBuilder> {
    override fun invoke(scope: Scope, params: ParametersHolder): VideoAdUrlBuilder {
        // The last argument uses getOrNull, so a missing AnalyticsDataSource passes null, while
        // the four get calls throw when their binding is absent.
        return VideoAdUrlBuilder(
            scope.get(AppConfigProvider::class, null, null),
            scope.get(Logger2::class, null, null),
            scope.get(Clock::class, null, null),
            scope.get(GetAnonymousIdUseCase::class, null, null),
            scope.getOrNull(AnalyticsDataSource::class, null, null),
        )
    }
}
