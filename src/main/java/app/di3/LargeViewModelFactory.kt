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
     * The analytics tracker uses the same named qualifier as the other screen view models;
     * renaming it here alone resolves a different or missing definition. The other thirteen
     * arguments resolve by type.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = VideoParentViewModel(
        pagingSource = p1.get(),
        analyticsTracker = p1.get(named("ANALYTICS_EVENT_SERVICE")),
        contentItemActions = p1.get(),
        contentLazyLoader = p1.get(),
        featureChecker = p1.get(),
        exclusiveContentService = p1.get(),
        contentListUiStateMapper = p1.get(),
        shareCommand = p1.get(),
        clock = p1.get(),
        configService = p1.get(),
        positionLabeler = p1.get(),
        bannerLoader = p1.get(),
        contentDetailsUseCase = p1.get(),
        resumeUiManager = p1.get()
    )
}
