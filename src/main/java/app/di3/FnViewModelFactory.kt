package app.di3

import audio.show.AudioShowViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** Koin view model definition for the audio show screen. */
internal object FnViewModelFactory :
    Lambda<AudioShowViewModel>(2),
    Function2<Scope, ParametersHolder, AudioShowViewModel> {
    /**
     * Same argument names as the video parent view model minus the resume UI manager; only the
     * analytics tracker needs a named qualifier.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AudioShowViewModel(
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
        contentDetailsUseCase = p1.get(),
        bannerLoader = p1.get()
    )
}
