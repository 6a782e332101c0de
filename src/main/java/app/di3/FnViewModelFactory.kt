/*
 * Creates the audio show view model, resolving all thirteen constructor arguments from the Koin
 * scope and none from the parameters the caller passes.
 */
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
     * Only the analytics event service uses a qualifier, the same one as the video stream and
     * video parent definitions. Every argument is required, so any absent binding throws when the
     * view model is created.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AudioShowViewModel(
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
        adManagerService = p1.get(),
        advertisementPositionResolver = p1.get()
    )
}
