/*
 * Maps a content typology to a span count: AUDIO 5, STORY 3, the video and audio-show types 2,
 * anything else 0.
 */
package moremenu

import com.sydarix.qub.common.media.dto.TypologyEnum

object TypologySpans {

    fun getSpanForTypology(typologyEnum: TypologyEnum): Int {
        return when (typologyEnum) {
            TypologyEnum.STORY -> 3
            TypologyEnum.VIDEO, TypologyEnum.AUDIO_SHOW, TypologyEnum.VIDEO_PARENT -> 2
            TypologyEnum.AUDIO -> 5
            else -> 0
        }
    }
}
