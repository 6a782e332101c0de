/*
 * Creates a FontSizeViewModel backed by the PreferenceStore, which is resolved by type from the
 * Koin scope.
 */
package app.di

import app.ui.FontSizeViewModel
import app.prefs.PreferenceStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ProfileViewModelDefinition2 = { scope: Scope, _: ParametersHolder ->
    FontSizeViewModel(propertiesService = scope.get<PreferenceStore>())
}
