/*
 * Radio block content item that holds one uncut audio and its list of audio segments; equality and
 * hashing use contentId alone.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import app.download2.DownloadSource
import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
data class RadioBlockDto(
    val uncutAudio: AudioDto?,
    val segments: List<AudioDto>?,
    override val typology: TypologyEnum = TypologyEnum.AUDIO
) : ContentDto() {

    override fun equals(other: Any?): Boolean {
        if(other !is RadioBlockDto) return false
        return contentId == other.contentId
    }

    override fun hashCode(): Int {
        return contentId.hashCode()
    }

    /**
     * Falls back to an empty string when activationDate is null.
     */
    val date: String
        get() {
            return activationDate ?: ""
        }

    /**
     * The download source comes only from the uncut audio and is null when there is none.
     */
    override val downloadable: DownloadSource?
        get() = uncutAudio?.downloadable

}
