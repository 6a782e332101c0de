/*
 * A ContentDto whose typology defaults to UNKNOWN and which carries an optional VideoDto, null
 * until assigned.
 */
package com.sydarix.qub.common.progression.dto

import androidx.annotation.Keep

import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.VideoDto
import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
class CurrentEntityDto(override val typology: TypologyEnum = TypologyEnum.UNKNOWN) :
    ContentDto() {

    var video: VideoDto? = null
}
