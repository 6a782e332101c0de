/*
 * Binds ScreenRepository to a new ScreenRepositoryImpl built without any scope lookups or
 * parameters.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import screen.ScreenRepository
import screen.ScreenRepositoryImpl

internal object CacheFactory : (Scope, ParametersHolder) -> ScreenRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): ScreenRepository {
        return ScreenRepositoryImpl()
    }
}
