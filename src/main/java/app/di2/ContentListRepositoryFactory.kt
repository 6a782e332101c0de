/*
 * Koin definition that exposes ChannelVideoShowStorySearch as a Searchable over lists of
 * ContentDto, built from the scope's ContentSearch and ProfileSettings.
 */
package app.di2

import app.catalog.Searchable
import app.media.library.ContentSearch
import app.profile.ProfileSettings
import app.search4.ChannelVideoShowStorySearch
import com.sydarix.qub.common.media.dto.library.ContentDto
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentListRepositoryFactory : Function2<Scope, ParametersHolder, Searchable<List<ContentDto>>> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Searchable<List<ContentDto>> {
        val profile = scope.get<ProfileSettings>()
        val contentSearch = scope.get<ContentSearch>()
        // The constructor takes the search first and the profile second, the reverse of the order
        // in which they are fetched above.
        return ChannelVideoShowStorySearch(contentSearch, profile)
    }
}
