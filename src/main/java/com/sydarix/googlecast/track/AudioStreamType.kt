/*
 * Audio stream kinds, each value matching its enum name.
 */
package com.sydarix.googlecast.track

enum class AudioStreamType(val value: String) {
    RADIO("RADIO"),
    MUSIC("MUSIC")
}
