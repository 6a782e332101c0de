/*
 * Declares ContentPageViewModel through Koin's viewModel DSL with eleven dependencies resolved
 * from the graph.
 */
package app.di3

import contentpage.ContentPageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ContentPageViewModelDefinition: Module = module {
    viewModel {
        // analyticsTracker reuses the ANALYTICS_EVENT_SERVICE qualifier that the other view models
        // here use; the rest resolve by the constructor parameter types, not by these argument
        // names.
        ContentPageViewModel(
            analyticsTracker = get(qualifier = named("ANALYTICS_EVENT_SERVICE")),
            contentPageRepository = get(),
            contentItemActions = get(),
            contentLazyLoader = get(),
            exclusiveContentService = get(),
            homeDataSource = get(),
            homeRefresher = get(),
            shareCommand = get(),
            clock = get(),
            appConfigProvider = get(),
            positionLabeler =get()
        )
    }
}
