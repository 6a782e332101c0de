/*
 * A ContentDto whose typology defaults to UNKNOWN.
 */
package com.sydarix.qub.common.progression.dto

import androidx.annotation.Keep

import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto

@Keep
class ProgressionDto(override val typology: TypologyEnum = TypologyEnum.UNKNOWN) :
    ContentDto() {

    /**
     * Starts empty rather than null, yet may still be assigned null.
     */
    override var parentAlias: String? = ""
}
