/*
 * Declares the single entry point for switching output to a given speaker.
 */
package speaker

import com.sydarix.qub.media.speaker.SpeakerItem

/**
 * Selects speakers/receivers.
 */
interface SpeakerSelector {
    fun select(speakerItem: SpeakerItem)
}
