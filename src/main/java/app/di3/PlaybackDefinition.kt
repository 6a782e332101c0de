/*
 * Supplies CredentialsValidator as a ChannelSocketServiceImpl built from six scope dependencies
 * and the IO dispatcher, shared through the single registration.
 */
package app.di3

import credentials.CredentialsValidator
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.socket.ChannelSocketServiceImpl

object PlaybackDefinition : (Scope, ParametersHolder) -> CredentialsValidator {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): CredentialsValidator {
        // The third argument comes from the "QUB_CONNECT_AUTH_SERVICE" qualifier and must keep
        // that position; Dispatchers.IO is passed directly, not resolved.
        return (
                ChannelSocketServiceImpl(
                    scope.get(),
                    scope.get(),
                    scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
                    scope.get(),
                    scope.get(),
                    scope.get(),
                    Dispatchers.IO,
                )
            )
    }
}
