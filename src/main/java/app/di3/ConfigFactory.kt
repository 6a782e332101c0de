/*
 * Koin definition that meets MessageMapper requests with a DefaultMessageDialogCreator, and
 * PlaybackConfigFactory in this document resolves MessageMapper as its second argument.
 */
package app.di3

import app.exclusive.DefaultMessageDialogCreator
import app.exclusive.MessageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * MessageMapper factory — no-arg.
 */
object ConfigFactory :
    Function2<Scope, ParametersHolder, MessageMapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): MessageMapper =
        DefaultMessageDialogCreator()
}
