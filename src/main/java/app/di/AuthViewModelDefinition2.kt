/*
 * Supplies a DeepLinkSchemeProvider to Koin, built from one dependency that the scope resolves by
 * its type alone. Resolution parameters are unused.
 */
package app.di

import app.connect2.DeepLinkSchemeProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthViewModelDefinition2 : (Scope, ParametersHolder) -> DeepLinkSchemeProvider {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): DeepLinkSchemeProvider {
        return DeepLinkSchemeProvider(
            scope.get()
        )
    }
}
