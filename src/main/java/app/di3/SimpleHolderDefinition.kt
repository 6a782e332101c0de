/*
 * Koin definition that returns a new CrashlyticsLogger through its no-argument constructor; the
 * scope and parameters are not consulted.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.crashlytics2.CrashlyticsLogger

internal object SimpleHolderDefinition : Function2<Scope, ParametersHolder, CrashlyticsLogger> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): CrashlyticsLogger = CrashlyticsLogger()
}
