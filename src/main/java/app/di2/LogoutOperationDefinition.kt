/*
 * Builds the LogoutUseCase behind LogoutOperation. It takes a list of auth services, the playback
 * queue, the preference store and the media playback controller, all taken from the Koin scope.
 */
package app.di2

import app.prefs.PreferenceStore
import app.session.LogoutUseCase
import auth.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import playback2.MediaPlaybackController
import playback2.PlaybackQueue
import session.LogoutOperation

fun createLogoutOperationDefinition(): Function2<Scope, ParametersHolder, LogoutOperation> {
    return object : Function2<Scope, ParametersHolder, LogoutOperation> {
        override fun invoke(p1: Scope, p2: ParametersHolder): LogoutOperation {
            // The authentication list has exactly one element, the AuthService bound as
            // QUB_CONNECT_AUTH_SERVICE. Covering another service means adding another get inside
            // listOf. The other three dependencies are unqualified lookups.
            return LogoutUseCase(
                authenticationServices = listOf<AuthService>(
                    p1.get(clazz = AuthService::class,
                        qualifier = named("QUB_CONNECT_AUTH_SERVICE"),
                        parameters = null)
                ),
                playerStateService = p1.get(clazz = PlaybackQueue::class, qualifier = null, parameters = null),
                propertiesService = p1.get(clazz = PreferenceStore::class, qualifier = null, parameters = null),
                queuePlayerService = p1.get<MediaPlaybackController>(clazz = MediaPlaybackController::class, qualifier = null, parameters = null)
            )
        }
    }
}
