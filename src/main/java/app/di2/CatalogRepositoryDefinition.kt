/*
 * Supplies the FamilyPageSource binding as a FetchSearchSuggestionsUseCase, assembled from the
 * FamilyPageLoader, the ProgressionRemoteApi and the AuthService registered under the
 * QUB_CONNECT_AUTH_SERVICE qualifier.
 */
package app.di2

import app.catalog.FamilyPageSource
import app.media.library.FamilyPageLoader
import app.progression.ProgressionRemoteApi
import app.search4.FetchSearchSuggestionsUseCase
import auth.AuthService
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// CatalogRepositoryDefinition — factory building a FetchSearchSuggestionsUseCase from the
// LibraryRepository, ProgressionRemoteApi and the QubConnect AuthService.
internal object CatalogRepositoryDefinition : Lambda<FamilyPageSource>(2), Function2<Scope, ParametersHolder, FamilyPageSource> {
    /**
     * The named qualifier selects one specific AuthService binding, and dropping it changes which
     * definition key Koin looks up.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): FamilyPageSource =
        FetchSearchSuggestionsUseCase(p1.get<FamilyPageLoader>(), p1.get<ProgressionRemoteApi>(), p1.get<AuthService>(named("QUB_CONNECT_AUTH_SERVICE")))
}
