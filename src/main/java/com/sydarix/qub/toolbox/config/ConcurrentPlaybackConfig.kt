/*
 * Holds one optional URL for concurrent playback, null unless supplied.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep
import annotations.Keep2

@Keep
@Keep2
data class ConcurrentPlaybackConfig (val url: String? = null) {
}
