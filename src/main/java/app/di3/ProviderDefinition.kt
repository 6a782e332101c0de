/*
 * Supplies MediaController2 as a RadioScheduleInfoService built from one dependency resolved by
 * its constructor parameter type.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import player3.MediaController2
import player.RadioScheduleInfoService

/**
 * Any state the service holds therefore lasts only as long as the caller keeps its own instance.
 */
object ProviderDefinition : (Scope, ParametersHolder) -> MediaController2 {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): MediaController2 {
        // Requests for MediaController2 yield a new RadioScheduleInfoService each time.
        return (
                RadioScheduleInfoService(
                    scope.get(),
                )
                )
    }
}
