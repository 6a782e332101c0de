/*
 * Builds the SearchViewModel from the Koin scope. It gets a search use case over content lists,
 * plus a content store, screen repository, see-all card factory and event tracker.
 */
package app.di

import app.catalog.Searchable
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.content.mapper2.SeeAllCardFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import screen.ScreenRepository
import app.search1.SearchViewModel
import app.library.store.ContentStore
import app.tracking.AnalyticsTracker

internal object SearchViewModelDefinition2: Function2<Scope, ParametersHolder, SearchViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchViewModel {
        // Two lookups use qualifiers: the Searchable typed on List<ContentDto> under
        // ILLICO_SEARCH_USECASE and the AnalyticsTracker under ANALYTICS_EVENT_SERVICE. The
        // ScreenRepository is passed in as stepFactory.
        return SearchViewModel(
            searchable = scope.get<Searchable<List<ContentDto>>>(qualifier = named("ILLICO_SEARCH_USECASE")),
            contentStore = scope.get<ContentStore>(),
            stepFactory = scope.get<ScreenRepository>(),
            seeAllCardFactory = scope.get<SeeAllCardFactory>(),
            eventTracker = scope.get<AnalyticsTracker>(qualifier = named("ANALYTICS_EVENT_SERVICE")),
        )
    }
}
