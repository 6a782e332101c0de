/*
 * Supplies SessionReset as a SessionResetUseCase over a one-element list holding the
 * QUB_CONNECT_AUTH_SERVICE AuthService, plus one dependency resolved by type.
 */
package app.di2

import app.session.SessionReset
import auth.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.session.SessionResetUseCase

val ListFactory: (Scope, ParametersHolder) -> SessionReset = { it, _ ->
    SessionResetUseCase(
        listOf(
            it.get<AuthService>(named("QUB_CONNECT_AUTH_SERVICE")),
        ), it.get()
    )
}
