/*
 * Supplies a Searchable over ContentDto lists by constructing a CustomPageStoryVideoSearch from
 * the scope's ContentSearch and ProfileSettings.
 */
package app.di2

import app.catalog.Searchable
import app.media.library.ContentSearch
import app.profile.ProfileSettings
import app.search4.CustomPageStoryVideoSearch
import com.sydarix.qub.common.media.dto.library.ContentDto
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// CatalogListDefinition — factory building a CustomPageStoryVideoSearch from the ContentSearch
// and ProfileSettings.
internal object CatalogListDefinition : Lambda<Searchable<List<ContentDto>>>(2), Function2<Scope, ParametersHolder, Searchable<List<ContentDto>>> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Searchable<List<ContentDto>> {
        // ProfileSettings is resolved before ContentSearch. Both come from the same Koin scope,
        // and a missing definition for either fails the whole invoke.
        val profileSettings = p1.get<ProfileSettings>()
        return CustomPageStoryVideoSearch(p1.get<ContentSearch>(), profileSettings)
    }
}
