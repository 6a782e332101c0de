/*
 * Supplies ContentSearch as a QubSearchProvider built on the dependency registered under the
 * QUB_SEARCH_RETROFIT qualifier.
 */
package app.di2

import app.media.library.ContentSearch
import app.search6.QubSearchProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val SearchRepositoryFactory: (Scope, ParametersHolder) -> ContentSearch = { it, _ ->
    QubSearchProvider(
        it.get(named("QUB_SEARCH_RETROFIT"))
    )
}
