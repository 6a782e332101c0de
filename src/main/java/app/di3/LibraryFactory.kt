/*
 * Binds the ContentItemActions interface to a GetCompleteInfoService. That service is assembled
 * from the favorite-state and transaction use cases plus three UI-state builders or factories, all
 * resolved from the scope.
 */
package app.di3

import app.multicontent2.GetCompleteInfoService
import app.multicontent2.ContentItemActions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// CONTENT
internal object LibraryFactory : (Scope, ParametersHolder) -> ContentItemActions {
    override fun invoke(scope: Scope, params: ParametersHolder) = GetCompleteInfoService(
        getStateFavoriteUseCase = scope.get(),
        getRealEstateTransactionsUseCase = scope.get(),
        standaloneCustomPageItemUiStateBuilder = scope.get(),
        standaloneVideoStreamItemUiStateBuilder = scope.get(),
        cardItemUiStateFactory = scope.get()
    )
}
