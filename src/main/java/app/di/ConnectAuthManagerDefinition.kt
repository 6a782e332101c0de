/*
 * Assembles a ContainerItemUiStateFactory from four item factories, one per layout slot, each
 * resolved by type from the Koin scope.
 */
package app.di

import app.content.mapper2.CardItemFactory
import app.content.mapper2.ContainerItemUiStateFactory
import app.content.mapper2.FormattedCardItemFactory
import app.content.mapper2.ItemUiStateFactory
import app.content.mapper2.OverlayCardItemFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The hero slot takes the CardItemFactory, list takes the ItemUiStateFactory, mosaic takes the
 * FormattedCardItemFactory and standard takes the OverlayCardItemFactory.
 */
val ConnectAuthManagerDefinition = { scope: Scope, _: ParametersHolder ->
    ContainerItemUiStateFactory(
        heroItemUiStateFactory = scope.get<CardItemFactory>(),
        listItemUiStateFactory = scope.get<ItemUiStateFactory>(),
        mosaicItemUiStateFactory = scope.get<FormattedCardItemFactory>(),
        standardItemUiStateFactory = scope.get<OverlayCardItemFactory>()
    )
}
