package app.di

import app.content.mapper2.CardItemFactory
import app.content.mapper2.ContainerItemUiStateFactory
import app.content.mapper2.FormattedCardItemFactory
import app.content.mapper2.ItemUiStateFactory
import app.content.mapper2.OverlayCardItemFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ContainerItemUiStateFactory only composes the four card factories, so each must be resolvable
 * from this scope when this definition runs.
 */
val ConnectAuthManagerDefinition = { scope: Scope, _: ParametersHolder ->
    ContainerItemUiStateFactory(
        cardItemFactory = scope.get<CardItemFactory>(),
        itemUiStateFactory = scope.get<ItemUiStateFactory>(),
        formattedCardItemFactory = scope.get<FormattedCardItemFactory>(),
        overlayCardItemFactory = scope.get<OverlayCardItemFactory>()
    )
}
