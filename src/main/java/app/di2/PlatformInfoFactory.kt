/*
 * Koin definition for the version status use case: GetVersionStatusUseCase receives the
 * PreferenceStore, the VersionService and a platform name string taken from the scope.
 */
package app.di2

import app.prefs.PreferenceStore
import app.version3.GetVersionStatusUseCase
import versioning.VersionStatusUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import version.VersionService

internal object PlatformInfoFactory : Function2<Scope, ParametersHolder, VersionStatusUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): VersionStatusUseCase {
        val store = scope.get<PreferenceStore>()
        val service = scope.get<VersionService>()
        // This String is resolved by type plus named qualifier, and NetworkClientFactory asks for
        // a differently named String, so the qualifier decides which value arrives here.
        val platformName = scope.get<String>(qualifier = named("PLATFORM_NAME"))
        return GetVersionStatusUseCase(store, service, platformName)
    }
}
