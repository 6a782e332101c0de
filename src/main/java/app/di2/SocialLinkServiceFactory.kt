/*
 * Koin definition that builds LoadRecommendationsUseCase, exposed as PlaybackResumeChecker, from
 * the media playback controller, PreferenceStore, NetworkStatus and RecommendationFetcher resolved
 * in the scope.
 */
package app.di2

import app.prefs.PreferenceStore
import app.recommendations.PlaybackResumeChecker
import app.recommendations.RecommendationFetcher
import network2.NetworkStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback2.MediaPlaybackController
import recommendations.LoadRecommendationsUseCase

internal object SocialLinkServiceFactory : Function2<Scope, ParametersHolder, PlaybackResumeChecker> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlaybackResumeChecker {
        val playbackController = scope.get<MediaPlaybackController>()
        val preferenceStore = scope.get<PreferenceStore>()
        // ConnectivityNetworkFactory produces this type, so when that factory is registered this
        // dependency is a ConnectivityMonitor.
        val networkStatus = scope.get<NetworkStatus>()
        val fetcher = scope.get<RecommendationFetcher>()
        return LoadRecommendationsUseCase(playbackController, preferenceStore, networkStatus, fetcher)
    }
}
