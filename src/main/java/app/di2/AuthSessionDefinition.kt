/*
 * Koin definition for LibraryStateUseCase that returns GetStateFavoriteUseCase, built from the
 * same ContentLibrary and QUB_CONNECT_AUTH_SERVICE AuthService pair that AuthFlowDefinition passes
 * to AddFavoriteUseCase.
 */
package app.di2

import app.library.ContentLibrary
import auth.AuthService
import media.useCase.library.LibraryStateUseCase
import media.useCase.favorite.GetStateFavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class AuthSessionDefinition : Function2<Scope, ParametersHolder, LibraryStateUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LibraryStateUseCase {
        val libraryRepository = p1.get<ContentLibrary>(ContentLibrary::class, null, null)
        val authService2 = p1.get<AuthService>(AuthService::class, named("QUB_CONNECT_AUTH_SERVICE"), null)
        // Callers see the result only through the declared LibraryStateUseCase type.
        return GetStateFavoriteUseCase(libraryRepository, authService2)
    }

}
