/*
 * Yields a String, the value of the CLUB_ILLICO entry of AnalyticsAppName, and ignores both the
 * scope and the parameters.
 */
package app.di

import com.sydarix.qub.common.analytics.AnalyticsAppName
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AnalyticsAppNameDefinition : (Scope, ParametersHolder) -> String {

    override fun invoke(scope: Scope, parameters: ParametersHolder) = AnalyticsAppName.CLUB_ILLICO.value
}
