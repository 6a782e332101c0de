/*
 * Callback used when a speaker row is chosen from the list.
 */
package app.eldaria

import com.sydarix.qub.media.speaker.SpeakerItem

interface EldaRiaItemClickListener {
    fun onSpeakerSelected(speakerItem: SpeakerItem)
}
