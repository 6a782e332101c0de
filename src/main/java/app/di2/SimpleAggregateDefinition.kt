/*
 * Builds TypologySearch as the SearchSource binding from the scope's ContentSearch and
 * ProfileSettings. This mirrors the ComingSoonSearch and StoryVideoSearch wiring.
 */
package app.di2

import app.catalog.SearchSource
import app.media.library.ContentSearch
import app.profile.ProfileSettings
import app.search4.TypologySearch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SimpleAggregateDefinition: Function2<Scope, ParametersHolder, SearchSource> = object : Function2<Scope, ParametersHolder, SearchSource> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchSource {
        // Here the result is typed as SearchSource rather than Searchable of ContentDto lists, so
        // it is registered under a different type.
        return TypologySearch(
            qubSearchProvider = p1.get(qualifier = null, parameters = null, clazz = ContentSearch::class),
            appHelper = p1.get(qualifier = null, parameters = null, clazz = ProfileSettings::class)
        )
    }
}
