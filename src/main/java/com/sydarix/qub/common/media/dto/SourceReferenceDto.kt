package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep

/**
 * The source a content comes from (a feed, a page, ...), as a link to it.
 */
@Keep
data class SourceReferenceDto(
    val id: String = "",
    val name: String = "",
    val code: String = "",
    val typology: TypologyEnum = TypologyEnum.FEED,
    val slug: String = ""
)
