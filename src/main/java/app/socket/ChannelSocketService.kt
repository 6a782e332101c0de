package app.socket

import annotations.Keep2
import app.auth.refresh.SessionRefresher
import app.config2.AppConfigProvider
import app.playback5.BaseQubSocketService
import app.time2.Clock
import auth.AuthService
import concurrency.Dispatcher
import device.id.DeviceIdProvider
import socket.SocketService

/**
 * Socket service whose channel names come from the content config instead of being fixed.
 */
@Keep2
class ChannelSocketServiceImpl(
        socketService: SocketService,
        socketTokenProvider: SessionRefresher,
        authenticationService: AuthService,
        clock: Clock,
        getDeviceIdUseCase: DeviceIdProvider,
        private val configService: AppConfigProvider,
        dispatcher: Dispatcher
) : BaseQubSocketService(
        socketService,
        socketTokenProvider,
        authenticationService,
        clock,
        getDeviceIdUseCase,
        dispatcher
) {

    override fun getChannelKey() = "channels"

    override fun getUserChannel(): String {
        // Read from the config on every call, so a changed config is picked up on the next lookup.
        return configService.getContentConfig().getUserChannel()
    }

    override fun getProfileChannel(): String {
        return configService.getContentConfig().getProfileChannel()
    }

    override fun getPlaybackChannel(): String {
        return configService.getContentConfig().getPlaybackChannel()
    }
}
