/*
 * Builds the audio show more-menu UI factory from three dependencies taken from the Koin scope.
 */
package app.di3

import app.moremenu.factory.AudioShowMoreMenuUiFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory for the audio show more-menu UI factory. */
internal object FactoryThreeDeps :
    Lambda<AudioShowMoreMenuUiFactory>(2),
    Function2<Scope, ParametersHolder, AudioShowMoreMenuUiFactory> {
    /**
     * Unlike the audio more-menu definition, this one needs no authentication service or player
     * view model. The video parent definition passes the same three arguments.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AudioShowMoreMenuUiFactory(
        featureFlagService = p1.get(),
        getStateFavoriteUseCase = p1.get(),
        moreMenuCommandFactory = p1.get()
    )
}
