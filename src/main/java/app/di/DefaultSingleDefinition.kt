/*
 * Constructs a DeepLinkHandler with no arguments, ignoring both the scope and the parameters.
 */
package app.di

import app.deeplink2.DeepLinkHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefaultSingleDefinition : (Scope, ParametersHolder) -> DeepLinkHandler {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = DeepLinkHandler()
}
