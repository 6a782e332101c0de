/*
 * Supported player backends, each with a value equal to its own name.
 */
package com.sydarix.videoplayer.exception

enum class PlayerType(val value: String) {
    BRIGHTCOVE("BRIGHTCOVE"),
    JWPLAYER("JWPLAYER"),
}
