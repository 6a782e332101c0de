/*
 * Koin definition that builds a ContentDialogLauncher from the ExclusiveContentService and
 * MessageMapper bindings of the requesting scope.
 */
package app.di3

import app.dialog.ContentDialogLauncher
import app.exclusive.ExclusiveContentService
import app.exclusive.MessageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ContentDialogLauncher factory.
 *
 * ExclusiveContentService is the 1st arg of ContentDialogLauncher, MessageMapper the 2nd.
 */
object PlaybackConfigFactory :
    Function2<Scope, ParametersHolder, ContentDialogLauncher> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContentDialogLauncher {
        // In this document AuthRepositoryFactory and ConfigFactory produce these two types, and
        // definitions for both must be reachable or Scope.get throws.
        return ContentDialogLauncher(
            scope.get(ExclusiveContentService::class, null, null),
            scope.get(MessageMapper::class, null, null),
        )
    }
}
