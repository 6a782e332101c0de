/*
 * Koin definition that creates a Scheduler2 with its no-argument constructor, ignoring scope and
 * parameters.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.timing.Scheduler2

internal object EmptyConfigDefinition : Function2<Scope, ParametersHolder, Scheduler2> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): Scheduler2 = Scheduler2()
}
