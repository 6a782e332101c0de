/*
 * Supplies a Searchable over ContentDto lists as a CustomPageAndStorySearch built from
 * ContentSearch and ProfileSettings. It has the same shape as CatalogListDefinition but picks the
 * page-and-story search instead of the page-story-video one.
 */
package app.di2

import app.catalog.Searchable
import app.media.library.ContentSearch
import app.profile.ProfileSettings
import app.search4.CustomPageAndStorySearch
import com.sydarix.qub.common.media.dto.library.ContentDto
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// ContentListDataSourceDefinition — factory building a CustomPageAndStorySearch from the
// ContentSearch and ProfileSettings.
internal object ContentListDataSourceDefinition : Lambda<Searchable<List<ContentDto>>>(2), Function2<Scope, ParametersHolder, Searchable<List<ContentDto>>> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Searchable<List<ContentDto>> {
        // Both dependencies are looked up on every invoke, so each result gets whatever instances
        // the scope currently returns for them.
        val profileSettings = p1.get<ProfileSettings>()
        return CustomPageAndStorySearch(p1.get<ContentSearch>(), profileSettings)
    }
}
