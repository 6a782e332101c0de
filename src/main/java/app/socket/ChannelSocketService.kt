/*
 * Supplies the base socket service with the key "channels" and three channel names, and passes
 * every other dependency unchanged to the base constructor. The configuration service is kept only
 * to supply those channel names.
 */
package app.socket

import annotations.Keep2
import app.auth.refresh.SessionRefresher
import app.config2.AppConfigProvider
import app.playback5.BaseQubSocketService
import app.time2.Clock
import auth.AuthService
import device.id.DeviceIdProvider
import kotlinx.coroutines.CoroutineDispatcher
import socket.SocketService

@Keep2
class ChannelSocketServiceImpl(
        socketService: SocketService,
        socketTokenProvider: SessionRefresher,
        authenticationService: AuthService,
        clock: Clock,
        getDeviceIdUseCase: DeviceIdProvider,
        private val configService: AppConfigProvider,
        dispatcher: CoroutineDispatcher
) : BaseQubSocketService(
        socketService,
        socketTokenProvider,
        authenticationService,
        clock,
        getDeviceIdUseCase,
        dispatcher
) {

    override val channelKey = "channels"

    /**
     * Each channel name is read from the content config on every access rather than cached, so a
     * changed config is seen on the next read.
     */
    override val userChannel: String get() {
        return configService.contentConfig.connectChannel
    }

    override val profileChannel: String get() {
        return configService.contentConfig.profileChannel
    }

    override val playbackChannel: String get() {
        return configService.contentConfig.playChannel
    }
}
