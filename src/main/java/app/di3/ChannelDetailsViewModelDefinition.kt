package app.di3

import toolbox.channel.ChannelDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ChannelDetailsViewModelDefinition: Module = module {
    // Scoped to the owning screen; every argument is resolved by type except the tracker, which
    // needs the ANALYTICS_EVENT_SERVICE qualifier.
    viewModel {
        ChannelDetailsViewModel(
            analyticsTracker = get(qualifier = named("ANALYTICS_EVENT_SERVICE")),
            channelDetailsPagingSource = get(),
            contentItemActions = get(),
            contentLazyLoader = get(),
            exclusiveContentService = get(),
            shareCommand = get(),
            clock = get(),
            appConfigProvider = get(),
            positionLabeler = get()
        )
    }
}
