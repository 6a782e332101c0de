/*
 * Image reference with a URL, an aspect-ratio identifier and a credit, convertible to and from a
 * key-value map.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import app.content.model.MapConvertible

@Keep
data class RatioImageDto(val url: String?= null,
                         val identifier: AspectRatioIdentifier = AspectRatioIdentifier.ORIGINAL,
                         val credit: String? = null) : MapConvertible {
    override fun fromMap(map: Map<Any, Any>): RatioImageDto {
        val _url = map["url"]?.toString()
        // Tries the constant name first; if that throws, it searches the constants by their value
        // field, and a missing or unmatched entry ends as ORIGINAL.
        val _identifier = try {
            AspectRatioIdentifier.valueOf(map["identifier"]?.toString() ?: "")
        } catch (e: IllegalArgumentException) {
            AspectRatioIdentifier.values().firstOrNull { it.value == map["identifier"]?.toString() }
        }
        val _credit = map["credit"]?.toString()

        // A missing url or credit stays null.
        return RatioImageDto(_url, _identifier ?: AspectRatioIdentifier.ORIGINAL, _credit)
    }

    override fun toMap(map: MutableMap<Any, Any?>) {
        map["url"] = url
        // fromMap reads this back by constant name or by value, so a round trip keeps the
        // identifier.
        map["identifier"] = identifier.value
        map["credit"] = credit
    }
}
