/*
 * Enumerates three speaker kinds: device, Bluetooth and cast.
 */
package com.sydarix.qub.common.media.player

enum class SpeakerType {
    DEVICE,
    BLUETOOTH,
    CAST
}
