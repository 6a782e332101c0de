/*
 * Section filter that pairs a SectionFilterEnum with the typologies it accepts, and gets a fresh
 * random UUID unless one is passed.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import java.util.UUID

@Keep
data class SectionFilterDto(
    var uuid: String = UUID.randomUUID().toString(),
    val sectionFilter: SectionFilterEnum,
    val supportedTypologies: List<TypologyEnum>
)
