/*
 * Builds the video parent more-menu UI factory from three dependencies resolved by type from the
 * Koin scope.
 */
package app.di3

import app.moremenu.factory.VideoParentMoreMenuUiFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory for the video parent more-menu UI factory. */
internal object FactoryThreeDepsH :
    Lambda<VideoParentMoreMenuUiFactory>(2),
    Function2<Scope, ParametersHolder, VideoParentMoreMenuUiFactory> {
    /**
     * The arguments match the audio show more-menu definition. None uses a named qualifier, and
     * the parameters holder goes unused, so each instance gets whatever bindings the scope holds.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = VideoParentMoreMenuUiFactory(
        featureFlagService = p1.get(),
        getStateFavoriteUseCase = p1.get(),
        moreMenuCommandFactory = p1.get()
    )
}
