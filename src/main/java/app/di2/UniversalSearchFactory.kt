/*
 * Supplies the universal-search ResultMarker as a new UniversalSearchResponseUseCase; it takes no
 * dependencies, so the scope and parameters are both ignored.
 */
package app.di2

import app.catalog.ResultMarker
import app.search4.UniversalSearchResponseUseCase
import com.sydarix.qub.common.media.dto.UniversalSearchResponse
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UniversalSearchFactory: (Scope, ParametersHolder) -> ResultMarker<UniversalSearchResponse> = { _, _ ->
    UniversalSearchResponseUseCase()
}
