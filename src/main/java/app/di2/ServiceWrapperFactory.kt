/*
 * Supplies the library3 OfflineSectionsUseCase with the library5 OfflineLibrarySectionsUseCase,
 * whose single dependency is resolved by type.
 */
package app.di2

import app.library3.OfflineSectionsUseCase
import app.library5.OfflineLibrarySectionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ServiceWrapperFactory: (Scope, ParametersHolder) -> OfflineSectionsUseCase = { it, _ ->
    OfflineLibrarySectionsUseCase(
        it.get()
    )
}
