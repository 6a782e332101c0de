/*
 * Builds a PageThemeViewModel from an entity-details use case and a mosaic item UI-state factory,
 * both taken from the scope; the passed parameters are ignored.
 */
package app.di3

import com.sydarix.qub.toolbox.page.theme.PageThemeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for page theme view model.
 */
internal object ThemeViewModelFactory : (Scope, ParametersHolder) -> PageThemeViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): PageThemeViewModel {
        return PageThemeViewModel(
            getEntityDetailsUseCase = scope.get(),
            mosaicItemUiStateFactory = scope.get()
        )
    }
}
