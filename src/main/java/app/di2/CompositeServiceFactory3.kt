/*
 * Builds a ConfigDeepLinkFilter for Koin, resolving both constructor arguments from the calling
 * scope and ignoring the parameters holder.
 */
package app.di2

import deeplink.ConfigDeepLinkFilter
import deeplink.DeepLinkFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CompositeServiceFactory3 : (Scope, ParametersHolder) -> DeepLinkFilter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeepLinkFilter {
        return ConfigDeepLinkFilter(scope.get(), scope.get())
    }
}
