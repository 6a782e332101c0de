/*
 * Binds the contents source type to a library content fetcher built from one dependency that the
 * scope resolves by type.
 */
package app.di

import app.library3.ContentsSource
import app.library5.LibraryContentFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun AuthRepositoryDefinition(scope: Scope, parametersHolder: ParametersHolder): ContentsSource = LibraryContentFetcher(scope.get())
