/*
 * Koin definition for the ChannelPermissionApi: it resolves PermissionService and DeviceIdProvider
 * from the scope and combines them in PlaybackPermissionChecker, so both types need definitions in
 * that scope.
 */
package app.di2

import app.channel.permission.ChannelPermissionApi
import app.permission2.PermissionService
import device.id.DeviceIdProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback.PlaybackPermissionChecker

internal object CompositeServiceFactory : Function2<Scope, ParametersHolder, ChannelPermissionApi> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChannelPermissionApi {
        val service = scope.get<PermissionService>()
        // DeviceIdProviderFactory builds this same interface type, backed by PreferenceStore.
        val deviceIdProvider = scope.get<DeviceIdProvider>()
        return PlaybackPermissionChecker(service, deviceIdProvider)
    }
}
