package ads.ima

import com.brightcove.player.event.EventEmitter
import com.brightcove.player.view.BaseVideoView
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import r7.j_2

/**
 * The builder of the player's IMA component (com.brightcove.ima.c_2) under the names the TV player
 * fragment sets: the IMA settings, the Chromecast flag and the container the ads are shown in.
 */
class ImaAdsBuilder(eventEmitter: EventEmitter, videoView: BaseVideoView) : j_2(eventEmitter, videoView) {
    var imaSettings: ImaSdkSettings?
        get() = d
        set(value) {
            d = value
        }

    var isUseChromecast: Boolean
        get() = a
        set(value) {
            a = value
        }

    var adViewProgressBar: AdContainerProvider? = null
}
