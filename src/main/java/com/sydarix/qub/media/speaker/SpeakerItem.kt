/*
 * Holds a required speaker type plus optional title, address and MediaRouter route; only title is
 * mutable.
 */
package com.sydarix.qub.media.speaker

import androidx.annotation.Keep
import androidx.mediarouter.media.MediaRouter.RouteInfo
import com.sydarix.qub.common.media.player.SpeakerType

@Keep
data class SpeakerItem(
    val type: SpeakerType,
    var title: String? = null,
    val address: String? = null,
    val routeInfo: RouteInfo? = null
)
