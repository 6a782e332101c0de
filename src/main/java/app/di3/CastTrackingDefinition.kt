/*
 * Builds the single CastTrackingObject from the fixed string "Android" and the result of the
 * anonymous-id use case.
 */
package app.di3

import app.identity.GetAnonymousIdUseCase
import com.sydarix.googlecast.CastTrackingObject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CastTrackingDefinition : (Scope, ParametersHolder) -> CastTrackingObject {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): CastTrackingObject {
        // execute() runs only when this definition runs, and the single registration limits that
        // to once per container.
        val getAnonymousIdUseCase = scope.get<GetAnonymousIdUseCase>().execute()
        return (
                CastTrackingObject(
                    "Android",
                    getAnonymousIdUseCase,
                )
                )
    }
}
