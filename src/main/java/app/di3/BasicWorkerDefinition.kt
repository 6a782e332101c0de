/*
 * Koin definition that ignores its scope and parameters and returns a new NestedPositionLabeler,
 * exposed only as a PositionLabeler.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import labels.NestedPositionLabeler
import labels.PositionLabeler

internal object BasicWorkerDefinition : Function2<Scope, ParametersHolder, PositionLabeler> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): PositionLabeler = NestedPositionLabeler()
}
