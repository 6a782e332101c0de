/*
 * Koin definition that creates DeviceIdService as the DeviceIdProvider and passes it the scope's
 * PreferenceStore; CompositeServiceFactory resolves this interface type.
 */
package app.di2

import app.prefs.PreferenceStore
import device.id.DeviceIdProvider
import device.id.DeviceIdService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceIdProviderFactory : Function2<Scope, ParametersHolder, DeviceIdProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeviceIdProvider {
        val store = scope.get<PreferenceStore>()
        return DeviceIdService(store)
    }
}
