/*
 * Koin factory that builds a LibraryStateProvider as the ContentStatusApi from the scope
 * definition registered under the QUB_RETROFIT qualifier.
 */
package app.di2

import app.library6.LibraryStateProvider
import catalog.ContentStatusApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object RetrofitServiceFactory : (Scope, ParametersHolder) -> ContentStatusApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentStatusApi =
        LibraryStateProvider(scope.get(named("QUB_RETROFIT")))

}
