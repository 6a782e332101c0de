/*
 * Supplies the offline library sections ResultMarker as an OfflineSectionsLoader whose use case is
 * resolved by type from the scope.
 */
package app.di2

import app.catalog.ResultMarker
import app.library5.BaseSection
import app.library5.OfflineSectionsLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ListWrapperFactory: (Scope, ParametersHolder) -> ResultMarker<List<BaseSection<*, *>>> = { it, _ ->
    OfflineSectionsLoader(fetchLibraryOfflineSectionsUseCase = it.get())
}
