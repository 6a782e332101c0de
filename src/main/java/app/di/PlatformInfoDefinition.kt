/*
 * Binds the RadioPlayer interface to an ExoRadioPlayer built only from the Android context. That
 * context must have been registered with Koin, or androidContext() throws.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import radio.player.ExoRadioPlayer
import radio.player.RadioPlayer

object PlatformInfoDefinition : (Scope, ParametersHolder) -> RadioPlayer {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): RadioPlayer {
        return ExoRadioPlayer(
            context = scope.androidContext(),
        )
    }
}
