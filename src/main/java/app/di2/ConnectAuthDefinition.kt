/*
 * Registers RecentContentRepository as the ContentStore. It is built from the scope's KeyedStore
 * and the AuthService bound under QUB_CONNECT_AUTH_SERVICE.
 */
package app.di2

import app.library.store.ContentStore
import app.playback5.RecentContentRepository
import app.storage.KeyedStore
import auth.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val ConnectAuthDefinition = object : Function2<Scope, ParametersHolder, ContentStore> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ContentStore {
        // The AuthService lookup depends on its qualifier. Without QUB_CONNECT_AUTH_SERVICE, Koin
        // would look for an unqualified AuthService binding instead.
        return RecentContentRepository(
            appStateService = p1.get( qualifier = null, parameters = null, clazz = KeyedStore::class),
            authenticationService = p1.get<AuthService>(
                qualifier = named("QUB_CONNECT_AUTH_SERVICE"),
                parameters = null,
                clazz = AuthService::class
            )
        )
    }
}
