/*
 * Converts an interest between a typed object and a loosely typed map: fromMap builds a new
 * instance from the map's values, and toMap writes the fields into a map the caller supplies.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import app.content.model.MapConvertible

@Keep
data class InterestDto(
    val id: String = "",
    val name: String = "",
    val code: String? = null,
    val typology: TypologyEnum = TypologyEnum.FEED,
    val slug: String = ""
) : MapConvertible {
    override fun fromMap(map: Map<Any, Any>): InterestDto {
        val id = map["id"]?.toString() ?: ""
        val name = map["name"]?.toString() ?: ""
        val code = map["code"]?.toString()
        // Parses typology by enum constant name; a missing key or an unknown name makes valueOf
        // throw, so typology falls back to FEED.
        val typology = runCatching {
            TypologyEnum.valueOf(map["typology"]?.toString() ?: "")
        }.getOrDefault(TypologyEnum.FEED)
        val slug = map["slug"]?.toString() ?: ""
        return InterestDto(
            id = id,
            name = name,
            code = code,
            typology = typology,
            slug = slug
        )
    }

    override fun toMap(map: MutableMap<Any, Any?>) {
        map["id"] = id
        map["name"] = name
        map["code"] = code
        // Stores the enum's value property rather than the constant itself.
        map["typology"] = typology.value
        map["slug"] = slug
    }
}
