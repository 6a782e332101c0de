/*
 * Provides a ComingSoonSearch as a Searchable over lists of ContentDto. It feeds the search the
 * scope's ContentSearch and ProfileSettings.
 */
package app.di2

import app.catalog.Searchable
import app.media.library.ContentSearch
import app.profile.ProfileSettings
import app.search4.ComingSoonSearch
import com.sydarix.qub.common.media.dto.library.ContentDto
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ContentListFactoryDefinition2: Function2<Scope, ParametersHolder, Searchable<List<ContentDto>>> = object : Function2<Scope, ParametersHolder, Searchable<List<ContentDto>>> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Searchable<List<ContentDto>> {
        val config = p1.get<ProfileSettings>(clazz = ProfileSettings::class, qualifier = null, parameters = null)
        val contentSearch = p1.get<ContentSearch>(clazz = ContentSearch::class, qualifier = null, parameters = null)
        // Both dependencies are resolved before construction, so a missing binding fails inside
        // this definition. The same ContentSearch and ProfileSettings pair also feeds
        // StoryVideoSearch and TypologySearch.
        return ComingSoonSearch(
            qubSearchProvider = contentSearch,
            appHelper = config
        )
    }
}
