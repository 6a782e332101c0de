/*
 * Creates a ConnectIntentFactory from the scope's config service; the ParametersHolder argument is
 * never read.
 */
package app.di3

import connection2.ConnectIntentFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsFactory : (Scope, ParametersHolder) -> ConnectIntentFactory {
    override fun invoke(scope: Scope, params: ParametersHolder) = ConnectIntentFactory(
 configService = scope.get()
)
}
