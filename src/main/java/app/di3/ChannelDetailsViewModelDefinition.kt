/*
 * Declares ChannelDetailsViewModel through Koin's viewModel DSL and wires its nine constructor
 * dependencies from the graph.
 */
package app.di3

import toolbox.channel.ChannelDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ChannelDetailsViewModelDefinition: Module = module {
    viewModel {
        // Only the analytics service is looked up by qualifier; the other eight resolve by
        // parameter type, so each must be defined without a qualifier in the loaded modules, or
        // resolution fails.
        ChannelDetailsViewModel(
            analyticsEventService = get(qualifier = named("ANALYTICS_EVENT_SERVICE")),
            channelDetailsPagingSource = get(),
            getCompleteInfoService = get(),
            lazyLoadContentUseCase = get(),
            exclusiveContentDialogService = get(),
            shareCommand = get(),
            clock = get(),
            configService = get(),
            advertisementPositionResolver = get()
        )
    }
}
