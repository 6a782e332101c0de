package app.di3

import kotlin.jvm.internal.Lambda
import media.video.VideoStreamViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** Koin view model definition for the video stream screen; two dependencies are optional. */
internal object AnalyticsViewModelFactory : Lambda<VideoStreamViewModel>(2), Function2<Scope, ParametersHolder, VideoStreamViewModel> {
    /**
     * Qualified lookups must match the names the services were registered under.
     * analyticsDataSource and labelMapSource use getOrNull, so they become null when undefined;
     * every other lookup throws instead.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = VideoStreamViewModel(
        analyticsTracker = p1.get(named("ANALYTICS_EVENT_SERVICE")),
        configService = p1.get(),
        authService = p1.get(named("QUB_CONNECT_AUTH_SERVICE")),
        featureChecker = p1.get(),
        profileSettings = p1.get(),
        castTrackingObject = p1.get(),
        pagingSource = p1.get(),
        contentItemActions = p1.get(),
        contentLazyLoader = p1.get(),
        exclusiveContentService = p1.get(),
        getAnonymousIdUseCase = p1.get(),
        shareCommand = p1.get(),
        clock = p1.get(),
        positionLabeler = p1.get(),
        analyticsDataSource = p1.getOrNull(),
        labelMapSource = p1.getOrNull(),
        channelPermissionApi = p1.get(),
        deviceIdProvider = p1.get()
    )
}
