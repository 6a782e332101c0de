/*
 * Builds the single android.widget.MediaController from the Context registered with Koin, so
 * everything that asks for it shares one instance.
 */
package app.di3

import android.widget.MediaController
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MediaControllerDefinition : (Scope, ParametersHolder) -> MediaController {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): MediaController {
        return (
                MediaController(
                    scope.androidContext(),
                )
                )
    }
}
