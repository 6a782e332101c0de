/*
 * Supplies HomeDataSource as a BrowseStateStore built from the PreferenceStore and Clock resolved
 * from the Koin scope.
 */
package app.di2

import app.home2.HomeDataSource
import app.home4.BrowseStateStore
import app.prefs.PreferenceStore
import app.time2.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// SearchRepositoryDefinition — single building a BrowseStateStore from PreferenceStore and Clock.
internal object SearchRepositoryDefinition : Lambda<HomeDataSource>(2), Function2<Scope, ParametersHolder, HomeDataSource> {
    /**
     * Arguments are positional: PreferenceStore first, then Clock.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): HomeDataSource =
        BrowseStateStore(p1.get<PreferenceStore>(), p1.get<Clock>())
}
