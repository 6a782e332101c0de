/*
 * Builds the PropertiesHolder from one type-resolved dependency; the single registration shares it
 * with all requesters.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ui3.PropertiesHolder

object ConfigDefinition : (Scope, ParametersHolder) -> PropertiesHolder {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): PropertiesHolder {
        return (
                PropertiesHolder(
                    scope.get(),
                )
                )
    }
}
