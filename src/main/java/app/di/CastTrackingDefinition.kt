/*
 * Provides the podcast cast media player, wiring in the cast service, tracking object, logger, the
 * named auth service and the named family type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import playback2.MediaPlayer2
import app.cast.PodcastCastPlayer

fun CastTrackingDefinition(scope: Scope, parametersHolder: ParametersHolder): MediaPlayer2  = PodcastCastPlayer(
    castService = scope.get(),
    castTrackingObject = scope.get(),
    loggerService = scope.get(),
    authenticationService = scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
    familyType = scope.get(named("CLUB_ILLICO_FAMILY_TYPE_NAME")),
)
