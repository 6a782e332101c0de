/*
 * Creates the search see-all view model from its search use case, search state service, item UI
 * state factory and navigation service in the Koin scope.
 */
package app.di3

import app.search2.SearchSeeAllViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition for the search see-all screen. */
internal object SmallViewModelFactory :
    Lambda<SearchSeeAllViewModel>(2),
    Function2<Scope, ParametersHolder, SearchSeeAllViewModel> {
    /**
     * None of the four uses a qualifier and the parameters holder is ignored, so every instance is
     * wired from the same bindings.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = SearchSeeAllViewModel(
        qubSeeAllSearchUseCase = p1.get(),
        searchStateService = p1.get(),
        mixedContentItemUiStateFactory = p1.get(),
        qubNavigationService = p1.get()
    )
}
