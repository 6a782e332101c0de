/*
 * Declares ConfigViewModel through Koin's viewModel DSL and injects the config service, resolved
 * by type from the graph.
 */
package app.di3

import app.config3.ConfigViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val ConfigViewModelDefinition: Module = module {
    viewModel {
        ConfigViewModel(
            configService = get()
        )
    }
}
