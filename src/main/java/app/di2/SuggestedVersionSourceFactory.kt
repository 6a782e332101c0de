/*
 * Koin definition that wraps the scope's PreferenceStore in SuggestedVersionStore, which is
 * exposed only through the SuggestedVersionWriter interface; several other definitions here also
 * depend on PreferenceStore.
 */
package app.di2

import app.prefs.PreferenceStore
import app.version3.SuggestedVersionStore
import versioning.SuggestedVersionWriter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SuggestedVersionSourceFactory : Function2<Scope, ParametersHolder, SuggestedVersionWriter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SuggestedVersionWriter {
        val store = scope.get<PreferenceStore>()
        return SuggestedVersionStore(store)
    }
}
