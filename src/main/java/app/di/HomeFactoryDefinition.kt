/*
 * Koin definition that supplies the StepDataFactory binding as a ContentRouter.
 */
package app.di

import app.navigation.ContentRouter
import app.navigation.StepDataFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeFactoryDefinition: Function2<Scope, ParametersHolder, StepDataFactory> {
    /**
     * Returns a new instance of ContentRouter
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): StepDataFactory {
        // Takes nothing from the scope or parameters and constructs a new router on each call.
        return ContentRouter()
    }
}
