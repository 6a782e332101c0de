/*
 * Saves the chosen Environment by name in a preference store and reads it back, falling back to
 * PROD when nothing is stored. Each save also notifies the Observable's observers.
 */
package app.environment

import app.config2.EnvironmentProvider
import app.prefs.PreferenceStore
import com.sydarix.qub.common.configuration.Environment
import java.util.Observable

class EnvironmentManager(
    private val propertiesService: PreferenceStore
) : Observable(), EnvironmentProvider {

    override fun setEnvironment(environment: Environment) {
        propertiesService.putString(ENV_SP_KEY, environment.name)

        // This must come first, because notifyObservers sends nothing unless the object is marked
        // changed.
        setChanged()
        notifyObservers()
    }

    override fun getEnvironment(): Environment =
        propertiesService.getNullableString(ENV_SP_KEY, Environment.PROD.name)
            ?.let(Environment::valueOf)
            ?: Environment.PROD

    companion object {
        private const val ENV_SP_KEY = "ENV"
    }
}
