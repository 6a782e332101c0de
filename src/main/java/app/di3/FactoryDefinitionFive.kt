/*
 * Builds the home feed paging source from five dependencies resolved by type from the Koin scope.
 */
package app.di3

import home.HomeFeedPagingSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory for the home feed paging source. */
internal object FactoryDefinitionFive :
    Lambda<HomeFeedPagingSource>(2),
    Function2<Scope, ParametersHolder, HomeFeedPagingSource> {
    /**
     * Nothing comes from the parameters holder, so every instance built here is wired the same
     * way. A missing binding for any of the five makes the lookup throw.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = HomeFeedPagingSource(
        getEntityDetailsWithProgressionUseCase = p1.get(),
        fetchHomeFeedContentUseCase = p1.get(),
        browseStateService = p1.get(),
        getStateFavoriteUseCase = p1.get(),
        multiContentStateMapper = p1.get()
    )
}
