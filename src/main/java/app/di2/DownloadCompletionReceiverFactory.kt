/*
 * Koin definition that creates a DownloadCompletionReceiver through its no-argument constructor,
 * so it needs nothing from the scope.
 */
package app.di2

import download.DownloadCompletionReceiver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadCompletionReceiverFactory : Function2<Scope, ParametersHolder, DownloadCompletionReceiver> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DownloadCompletionReceiver {
        return DownloadCompletionReceiver()
    }
}
