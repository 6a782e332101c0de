/*
 * Binds MediaPlayer2 to a RadioLiveCastPlayer. The cast, tracking and logging services are
 * resolved by type, and the authentication service and family type are resolved by named
 * qualifier.
 */
package app.di

import app.cast.RadioLiveCastPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import playback2.MediaPlayer2

object CastPlayerDefinition : (Scope, ParametersHolder) -> MediaPlayer2 {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): MediaPlayer2 {
        // The qualifier strings must match the names used where those services are declared. A
        // name with no matching definition fails only when Koin resolves this player, not at
        // compile time.
        return RadioLiveCastPlayer(
            castService = scope.get(),
            castTrackingObject = scope.get(),
            loggerService = scope.get(),
            authenticationService = scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
            familyType = scope.get(named("CLUB_ILLICO_FAMILY_TYPE_NAME"))
        )
    }
}
