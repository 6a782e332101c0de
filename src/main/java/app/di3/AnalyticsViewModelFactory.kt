/*
 * Builds the video stream view model each time this definition runs. Every constructor argument
 * comes from the Koin scope, and nothing is read from the parameters the caller passes.
 */
package app.di3

import kotlin.jvm.internal.Lambda
import media.video.VideoStreamViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** Koin view model definition for the video stream screen; two dependencies are optional. */
internal object AnalyticsViewModelFactory : Lambda<VideoStreamViewModel>(2), Function2<Scope, ParametersHolder, VideoStreamViewModel> {
    /**
     * Arguments are resolved in the order written. The analytics and authentication services are
     * looked up under exact qualifier strings, so those strings must match the registrations
     * elsewhere. Custom targeting and ad parameters become null when no binding exists. Any other
     * missing binding throws here.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = VideoStreamViewModel(
        analyticsEventService = p1.get(named("ANALYTICS_EVENT_SERVICE")),
        configService = p1.get(),
        authenticationService = p1.get(named("QUB_CONNECT_AUTH_SERVICE")),
        featureFlagService = p1.get(),
        appHelper = p1.get(),
        castTrackingObject = p1.get(),
        videoStreamPagingSource = p1.get(),
        getCompleteInfoService = p1.get(),
        lazyLoadContentUseCase = p1.get(),
        exclusiveContentDialogService = p1.get(),
        getAnonymousIdUseCase = p1.get(),
        shareCommand = p1.get(),
        clock = p1.get(),
        advertisementPositionResolver = p1.get(),
        concurrentPlaybackUseCase = p1.get(),
        customTargetingService = p1.getOrNull(),
        customAdsParameters = p1.getOrNull(),
        getDeviceIdUseCase = p1.get()
    )
}
