/*
 * Builds a StoryVideoSearch, exposed as a Searchable of ContentDto lists, from the scope's
 * ContentSearch and ProfileSettings. The wiring matches the ComingSoonSearch definition.
 */
package app.di2

import app.catalog.Searchable
import app.media.library.ContentSearch
import app.profile.ProfileSettings
import app.search4.StoryVideoSearch
import com.sydarix.qub.common.media.dto.library.ContentDto
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because this is a function, each call returns a new definition object, and the returned object
 * is what gets registered.
 */
fun contentListRepositoryDefinition() : Function2<Scope, ParametersHolder, Searchable<List<ContentDto>>> = object : Function2<Scope, ParametersHolder, Searchable<List<ContentDto>>> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Searchable<List<ContentDto>> {
        val profileSettings = p1.get<ProfileSettings>(clazz = ProfileSettings::class, qualifier = null, parameters = null)
        val contentSearch = p1.get<ContentSearch>(clazz = ContentSearch::class, qualifier = null, parameters = null)
        // ContentSearch is passed as qubSearchProvider and ProfileSettings as appHelper.
        return StoryVideoSearch(
            qubSearchProvider = contentSearch,
            appHelper = profileSettings
        )
    }
}
