/*
 * Koin definition for AddToLibraryUseCase that returns an AddFavoriteUseCase built from the
 * ContentLibrary and the AuthService qualified as QUB_CONNECT_AUTH_SERVICE.
 */
package app.di2

import app.library.ContentLibrary
import auth.AuthService
import usecase.AddToLibraryUseCase
import media.useCase.favorite.AddFavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class AuthFlowDefinition : Function2<Scope, ParametersHolder, AddToLibraryUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AddToLibraryUseCase {
        val libraryRepository = p1.get<ContentLibrary>(ContentLibrary::class, null, null)
        // The qualifier must match the name the AuthService was registered with, or this get
        // throws.
        val authService2 = p1.get<AuthService>(AuthService::class, named("QUB_CONNECT_AUTH_SERVICE"), null)
        return AddFavoriteUseCase(libraryRepository, authService2)
    }
}
