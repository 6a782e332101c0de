/*
 * Builds the library view model with the same dependencies as the library screen view model:
 * content use case, item state factory, named auth service, navigation and the ContentLibrary
 * cache.
 */
package app.di

import app.library.ContentLibrary
import library.LibraryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal fun ProfileViewModelDefinition3(scope: Scope, parametersHolder: ParametersHolder) =
    LibraryViewModel(
        fetchLibraryContentUseCase = scope.get(),
        mixedContentItemUiStateFactory = scope.get(),
        authenticationService = scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
        qubNavigationService = scope.get(),
        libraryDataCache = scope.get<ContentLibrary>()
    )
