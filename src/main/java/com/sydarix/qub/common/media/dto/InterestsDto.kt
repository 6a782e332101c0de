/*
 * Holds two lists of interests and moves them to and from a map under the keys primaries and
 * secondaries.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import app.content.model.MapConvertible

@Keep
data class InterestsDto(
    val primaries: List<InterestDto> = listOf(),
    val secondaries: List<InterestDto> = listOf()
) : MapConvertible {
    override fun fromMap(map: Map<Any, Any>): InterestsDto {
        // Element types are erased, so the as? cast only checks that the value is a List; any
        // other value, or a missing key, gives an empty list.
        val primaries: List<InterestDto> = map["primaries"] as? List<InterestDto> ?: listOf()
        val secondaries: List<InterestDto> = map["secondaries"] as? List<InterestDto> ?: listOf()
        return InterestsDto(
            primaries,
            secondaries
        )
    }

    override fun toMap(map: MutableMap<Any, Any?>) {
        map["primaries"] = primaries
        map["secondaries"] = secondaries
    }
}
