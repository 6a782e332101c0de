/*
 * Creates the video parent view model from fourteen dependencies resolved through the Koin scope.
 * The parameters holder is not read.
 */
package app.di3

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import videoresume.VideoParentViewModel

/** Koin view model definition for the video parent screen. */
internal object LargeViewModelFactory :
    Lambda<VideoParentViewModel>(2),
    Function2<Scope, ParametersHolder, VideoParentViewModel> {
    /**
     * Takes the audio show definition's arguments plus a video parent resume UI manager. The
     * analytics service needs the named qualifier and all others resolve by type. Every one is
     * required, so a missing binding throws at creation.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = VideoParentViewModel(
        getEntityDetailsWithProgressionUseCase = p1.get(),
        mediaParentPagingSource = p1.get(),
        getCompleteInfoService = p1.get(),
        analyticsEventService = p1.get(named("ANALYTICS_EVENT_SERVICE")),
        lazyLoadContentUseCase = p1.get(),
        featureFlagService = p1.get(),
        exclusiveContentDialogService = p1.get(),
        multiContentStateMapper = p1.get(),
        shareCommand = p1.get(),
        clock = p1.get(),
        configService = p1.get(),
        advertisementPositionResolver = p1.get(),
        adManagerService = p1.get(),
        videoParentResumeUiManager = p1.get()
    )
}
