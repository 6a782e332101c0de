/*
 * Koin definition for the app-level ProgressionService. It builds the progression module's
 * ProgressionService, imported as RemoteProgressionService, from a ServiceApiClient, the
 * PreferenceStore and the qualified AuthService.
 */
package app.di2

import app.prefs.PreferenceStore
import app.progression.ProgressionService
import auth.AuthService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import progression.ProgressionService as RemoteProgressionService
import api.ServiceApiClient

internal class ProgressServiceDefinition :
    Function2<Scope, ParametersHolder, ProgressionService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProgressionService {
        // This is resolved by qualifier, so only the ServiceApiClient registered under
        // QUB_PROGRESS_RETROFIT_2_SECONDS_TIMEOUT satisfies it.
        val systemProvider = p1.get<ServiceApiClient>(ServiceApiClient::class, named("QUB_PROGRESS_RETROFIT_2_SECONDS_TIMEOUT"), null)
        val preferenceStore = p1.get<PreferenceStore>(PreferenceStore::class, null, null)
        val authService2 = p1.get<AuthService>(AuthService::class, named("QUB_CONNECT_AUTH_SERVICE"), null)
        return RemoteProgressionService(systemProvider, preferenceStore, authService2)
    }

}
