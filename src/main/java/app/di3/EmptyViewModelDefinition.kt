/*
 * Declares MoreMenuViewModel through Koin's viewModel DSL; it takes no dependencies, so nothing is
 * resolved.
 */
package app.di3

import moremenu.MoreMenuViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val EmptyViewModelDefinition: Module = module {
    viewModel {
        MoreMenuViewModel()
    }
}
