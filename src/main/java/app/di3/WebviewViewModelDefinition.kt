/*
 * Declares WebviewViewModel through Koin's viewModel DSL; the authentication service resolves by
 * the same QUB_CONNECT_AUTH_SERVICE qualifier the EldaRia definition uses, and the other
 * dependencies resolve by type.
 */
package app.di3

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.webview.args.WebviewViewModel

val WebviewViewModelDefinition: Module = module {
    viewModel {
        WebviewViewModel(
            configService = get(),
            webviewUtils = get(),
            exclusiveContentDialogService = get(),
            qubAuthenticationService = get(qualifier = named("QUB_CONNECT_AUTH_SERVICE"))
        )
    }
}
