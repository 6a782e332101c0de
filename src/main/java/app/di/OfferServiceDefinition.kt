/*
 * Builds the ContentListUiStateMapper from three UI-state factories, each resolved only by its
 * type. A matching unqualified definition for each factory must exist in the scope.
 */
package app.di

import app.content.mapper2.ContentListUiStateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OfferServiceDefinition : (Scope, ParametersHolder) -> ContentListUiStateMapper {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ContentListUiStateMapper {
        return ContentListUiStateMapper(
            standaloneItemUiStateFactory = scope.get(),
            comboItemUiStateFactory = scope.get(),
            containerUiStateFactory = scope.get(),
        )
    }
}
