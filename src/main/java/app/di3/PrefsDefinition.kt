/*
 * Supplies PlayerPreferences as a PlayerSettings built from one type-resolved dependency; the
 * single registration means all readers and writers share it.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.PlayerPreferences
import settings.PlayerSettings

object PrefsDefinition : (Scope, ParametersHolder) -> PlayerPreferences {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): PlayerPreferences {
        return (
                PlayerSettings(
                    scope.get(),
                )
                )
    }
}
