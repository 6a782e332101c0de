/*
 * Koin definition that supplies SearchSuggestionsProvider as the FamilyPageLoader, backed by the
 * same qualified ContentService that ContentPagerFactory and MobileRetrofitServiceFactory also
 * request.
 */
package app.di2

import app.media.library.FamilyPageLoader
import app.provider2.SearchSuggestionsProvider
import content.api.ContentService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object FamilyPageLoaderFactory : Function2<Scope, ParametersHolder, FamilyPageLoader> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FamilyPageLoader {
        val service = scope.get<ContentService>(qualifier = named("QUB_MOBILE_RETROFIT_V2"))
        return SearchSuggestionsProvider(service)
    }
}
