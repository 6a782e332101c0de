/*
 * Supplies FeatureChecker as a ConfigFeatureChecker that needs only the scope's config service;
 * each call builds a new checker.
 */
package app.di3

import app.featureflags.ConfigFeatureChecker
import app.featureflags.FeatureChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

//Feature
internal object AnalyticsServiceFactory : (Scope, ParametersHolder) -> FeatureChecker {
    override fun invoke(scope: Scope, params: ParametersHolder): FeatureChecker {
        return ConfigFeatureChecker(
 configService = scope.get()
)
    }
}
