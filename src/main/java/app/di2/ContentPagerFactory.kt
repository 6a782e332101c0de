/*
 * Koin definition that builds LibraryProvider as the ContentPager, backed by the ContentService
 * bound under a specific named qualifier rather than by any unqualified ContentService.
 */
package app.di2

import app.library.paging.ContentPager
import app.provider2.LibraryProvider
import content.api.ContentService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ContentPagerFactory : Function2<Scope, ParametersHolder, ContentPager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContentPager {
        val service = scope.get<ContentService>(qualifier = named("QUB_MOBILE_RETROFIT_V2"))
        return LibraryProvider(service)
    }
}
