/*
 * Maps an aspect-ratio or layout label from JSON to a PresentationFormatEnum for Moshi. fromJson
 * reads the token as a string, and parsePresentationFormat picks the matching constant or falls
 * back to _16X9.
 */
package com.sydarix.qub.mobile.api2.moshi.adapters

import com.sydarix.pfu.mobile.service.v2.model.PresentationFormatEnum
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class PresentationFormatAdapter : JsonAdapter<PresentationFormatEnum>() {
    @FromJson
    override fun fromJson(reader: JsonReader): PresentationFormatEnum? {
        // This expects a string or number token, because no NULL case is handled before reading.
        val name = reader.nextString()

        return parsePresentationFormat(name)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: PresentationFormatEnum?) {
    }

    /**
     * Matching is case-sensitive, so "16x9", "16X9" and an unknown ratio like "21x9" all give
     * _16X9.
     */
    private fun parsePresentationFormat(presentationFormatEnum: String): PresentationFormatEnum =
        when (presentationFormatEnum) {
            "1x1" -> PresentationFormatEnum._1X1
            "2x3" -> PresentationFormatEnum._2X3
            "4x3" -> PresentationFormatEnum._4X3
            "16x9" -> PresentationFormatEnum._16X9
            "HERO" -> PresentationFormatEnum.HERO
            "MULTI" -> PresentationFormatEnum.MULTI
            else -> PresentationFormatEnum._16X9
        }
}
