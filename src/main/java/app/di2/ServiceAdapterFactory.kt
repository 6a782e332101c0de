/*
 * Supplies TrackListUseCase as a GetTrackListWithDetailsUseCase whose one dependency is resolved
 * by type from the scope.
 */
package app.di2

import usecase.TrackListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.media3.GetTrackListWithDetailsUseCase

val ServiceAdapterFactory: (Scope, ParametersHolder) -> TrackListUseCase = { it, _ ->
    GetTrackListWithDetailsUseCase(
        it.get()
    )
}
