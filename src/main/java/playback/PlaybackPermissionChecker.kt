/*
 * Checks a channel permission by passing the channel, the permission id and the device's id to the
 * permission service.
 */
package playback

import app.channel.permission.ChannelPermissionApi
import app.permission2.PermissionService
import com.sydarix.qub.common.CommonResult
import device.id.DeviceIdProvider

class PlaybackPermissionChecker(
    private val concurrentPlaybackProvider: PermissionService,
    private val getDeviceIdUseCase: DeviceIdProvider
) : ChannelPermissionApi {

    /**
     * The device id is looked up again on every check.
     */
    override suspend fun checkPermission(channel: String, permissionId: String): CommonResult<Boolean>? =
        concurrentPlaybackProvider.checkPermission(channel, permissionId, getDeviceIdUseCase.execute())
}
