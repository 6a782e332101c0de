/*
 * Supplies DataSource as a SharedEventFlow with no dependencies; the single registration gives
 * every consumer the same instance.
 */
package app.di3

import com.sydarix.qub.toolbox.DataSource
import com.sydarix.qub.toolbox.SharedEventFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultHolderDefinition : (Scope, ParametersHolder) -> DataSource {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): DataSource {
        return (
                SharedEventFlow()
                )
    }
}
