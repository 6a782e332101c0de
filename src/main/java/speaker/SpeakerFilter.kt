package speaker

import com.sydarix.qub.media.speaker.SpeakerItem

/**
 * Filters speaker items based on certain criteria.
 */
interface SpeakerFilter {
    /**
     * Determines if a speaker item is valid and should be made available in the list.
     * @param speakerItem The [SpeakerItem] to filter.
     * @return `true` if the speaker should be included, `false` otherwise.
     */
    fun isAvailable(speakerItem: SpeakerItem): Boolean
}
