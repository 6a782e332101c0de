/*
 * Builds a VideoParentResumeUiManager from the Koin Android context, the
 * "QUB_CONNECT_AUTH_SERVICE" definition and two type-resolved dependencies, new on every factory
 * request.
 */
package app.di3

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import videoresume.ResumeUiManager
import videoresume.VideoParentResumeUiManager

object AuthClientDefinition : (Scope, ParametersHolder) -> ResumeUiManager {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ResumeUiManager {
        // androidContext() throws unless the container was started with a Context.
        return (
                VideoParentResumeUiManager(
                    scope.androidContext(),
                    scope.get(named("QUB_CONNECT_AUTH_SERVICE")),
                    scope.get(),
                    scope.get(),
                )
                )
    }
}
