/*
 * Exposes PreferenceStore as a PropertiesService backed by the SharedPreferences instance that the
 * Koin scope resolves.
 */
package app.di

import android.content.SharedPreferences
import app.prefs.PreferenceStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import storage.properties.PropertiesService

class PreferencesDefinition : (Scope, ParametersHolder) -> PreferenceStore {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = PropertiesService(
        scope.get<SharedPreferences>()
    )
}
