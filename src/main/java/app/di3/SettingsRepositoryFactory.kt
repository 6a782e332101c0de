/*
 * Koin definition that assembles a HomePagePagingSource from a fetch use case, a details use case,
 * a home data source and a UI-state mapper in the requesting scope. LibraryViewModelFactory takes
 * the result as its first argument.
 */
package app.di3

import app.content.mapper2.ContentListUiStateMapper
import app.home2.HomeDataSource
import home.HomePagePagingSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.FetchHomePageContentUseCase
import usecase.GetEntityDetailsWithProgressionUseCase

/**
 * HomePagePagingSource factory.
 *
 * 4 deps (FetchHomePageContentUseCase, GetEntityDetailsWithProgressionUseCase, HomeDataSource,
 * ContentListUiStateMapper).
 */
object SettingsRepositoryFactory :
    Function2<Scope, ParametersHolder, HomePagePagingSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): HomePagePagingSource {
        // All four lookups are unqualified and required, so each type needs a reachable
        // definition.
        return HomePagePagingSource(
            scope.get(FetchHomePageContentUseCase::class, null, null),
            scope.get(GetEntityDetailsWithProgressionUseCase::class, null, null),
            scope.get(HomeDataSource::class, null, null),
            scope.get(ContentListUiStateMapper::class, null, null),
        )
    }
}
