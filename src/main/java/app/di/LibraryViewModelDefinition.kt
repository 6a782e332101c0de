/*
 * Builds the library screen view model from the library content use case, the item state factory,
 * the named auth service, navigation and the library cache.
 */
package app.di

import app.library.ContentLibrary
import app.library2.LibraryScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The explicit type argument picks the ContentLibrary binding for the cache.
 */
internal fun LibraryViewModelDefinition(scope: Scope, parametersHolder: ParametersHolder) =
    LibraryScreenViewModel(
        fetchLibraryContentUseCase = scope.get(),
        mixedContentItemUiStateFactory = scope.get(),
        authenticationService = scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
        qubNavigationService = scope.get(),
        libraryDataCache = scope.get<ContentLibrary>()
    )
