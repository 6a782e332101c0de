/*
 * Binds StyleProvider to a StyleService built from the config service, creating a new one on each
 * invocation.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import style.StyleProvider
import style.StyleService

// Once
internal object SingleSessionFactory : (Scope, ParametersHolder) -> StyleProvider {
    override fun invoke(scope: Scope, params: ParametersHolder) = StyleService(
 configService = scope.get()
)
}
