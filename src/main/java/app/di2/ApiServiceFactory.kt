/*
 * Supplies the VersionService as a VersionStatusProvider that wraps the dependency registered
 * under QUB_MOBILE_RETROFIT_V1.
 */
package app.di2

import mobile.provider.VersionStatusProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import version.VersionService

val ApiServiceFactory: (Scope, ParametersHolder) -> VersionService = { it, _ ->
    VersionStatusProvider(
        it.get(named("QUB_MOBILE_RETROFIT_V1"))
    )
}
