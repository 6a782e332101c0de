/*
 * Exposes SeeAllCardFactory as a ContentCardMapper2. It is built from the Android context, the
 * authentication service under its named qualifier and five more services resolved by type.
 */
package app.di

import app.content.mapper2.ContentCardMapper2
import app.content.mapper2.SeeAllCardFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object SubscriptionServiceDefinition : (Scope, ParametersHolder) -> SeeAllCardFactory {
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): SeeAllCardFactory {
        // This constructor takes the same context, configuration, permission, feature-flag and
        // step-data arguments as the PhoneUiStateFactory in AccountServiceDefinition. It
        // additionally takes the authentication and content style services.
        return ContentCardMapper2(
            context = scope.androidContext(),
            configService = scope.get(),
            authenticationService = scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
            permissionService = scope.get(),
            featureFlagService = scope.get(),
            stepDataFactory = scope.get(),
            contentStyleService = scope.get()
        )
    }
}
