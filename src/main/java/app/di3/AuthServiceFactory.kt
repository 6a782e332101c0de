/*
 * Creates the audio more-menu UI factory by resolving its six collaborators from the Koin scope.
 */
package app.di3

import app.moremenu.factory.AudioMoreMenuUiFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** Koin factory for the audio more-menu UI factory. */
internal object AuthServiceFactory :
    Lambda<AudioMoreMenuUiFactory>(2),
    Function2<Scope, ParametersHolder, AudioMoreMenuUiFactory> {
    /**
     * Only the authentication service is looked up by name, using the same qualifier string as the
     * video stream definition. The rest resolve by type, and any missing binding makes the lookup
     * throw.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AudioMoreMenuUiFactory(
        authenticationService = p1.get(named("QUB_CONNECT_AUTH_SERVICE")),
        featureFlagService = p1.get(),
        getStateFavoriteUseCase = p1.get(),
        playerSharedViewModel = p1.get(),
        moreMenuCommandFactory = p1.get(),
        getFileDownloadStateUseCase = p1.get()
    )
}
