/*
 * Registers a Koin factory that gives each request a new StoryMoreMenuUiFactory, with its three
 * dependencies resolved by type.
 */
package app.di3

import app.moremenu.factory.StoryMoreMenuUiFactory
import org.koin.core.module.Module
import org.koin.dsl.module

val GroupServiceDefinition: Module = module {
    factory {
        StoryMoreMenuUiFactory(
            featureFlagService = get(),
            getStateFavoriteUseCase = get(),
            moreMenuCommandFactory = get()
        )
    }
}
