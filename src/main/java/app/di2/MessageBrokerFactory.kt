/*
 * Koin definition that returns a new MessageBus as the MessageBroker on each invocation, with no
 * dependencies.
 */
package app.di2

import app.messages.MessageBroker
import app.messaging2.MessageBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageBrokerFactory : Function2<Scope, ParametersHolder, MessageBroker> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MessageBroker {
        return MessageBus()
    }
}
