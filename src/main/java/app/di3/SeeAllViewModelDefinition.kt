/*
 * Declares MultiContentSeeAllViewModel through Koin's viewModel DSL; instances are scoped to the
 * requesting ViewModel owner and get three dependencies resolved by type.
 */
package app.di3

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import multicontent.seeall.MultiContentSeeAllViewModel

val SeeAllViewModelDefinition: Module = module {
    viewModel {
        MultiContentSeeAllViewModel(
            getEntityDetailsWithProgressionUseCase = get(),
            mixedContentItemUiStateFactory = get(),
            qubNavigationService = get()
        )
    }
}
