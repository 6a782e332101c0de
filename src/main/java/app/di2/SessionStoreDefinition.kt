/*
 * Koin definition that binds RemoveFromLibraryUseCase to RemoveFavoriteUseCase, built from the
 * ContentLibrary alone.
 */
package app.di2

import app.library.ContentLibrary
import media.useCase.library.RemoveFromLibraryUseCase
import media.useCase.favorite.RemoveFavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SessionStoreDefinition : Function2<Scope, ParametersHolder, RemoveFromLibraryUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RemoveFromLibraryUseCase {
        val libraryRepository = p1.get<ContentLibrary>(ContentLibrary::class, null, null)
        // Unlike the add and state use cases, this one receives no AuthService.
        return RemoveFavoriteUseCase(libraryRepository)
    }
}
