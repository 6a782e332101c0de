/*
 * Maps a rating label from JSON to a ParentalRating constant for Moshi. fromJson reads the token
 * as a string and hands it to parseParentalRating. Labels that are not listed fall back to PG.
 */
package com.sydarix.qub.mobile.api2.moshi.adapters

import com.sydarix.pfu.mobile.service.v2.model.ParentalRating
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class ParentalRatingAdapter : JsonAdapter<ParentalRating>() {
    @FromJson
    override fun fromJson(reader: JsonReader): ParentalRating? {
        // There is no NULL branch here, so the next token must be a string or a number. A number
        // such as 8 is read as "8", which does not match "8+" and becomes PG.
        val name = reader.nextString()

        return parseParentalRating(name)
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ParentalRating?) {
    }

    /**
     * Symbols in labels become underscores in constant names, e.g. "13+VH" gives _13_VH and
     * "G-Dec" gives G_DEC. Any unlisted text, such as "18+", yields PG.
     */
    private fun parseParentalRating(parentalRating: String): ParentalRating =
        when (parentalRating) {
            "E" -> ParentalRating.E
            "G" -> ParentalRating.G
            "8+" -> ParentalRating._8_
            "13+" -> ParentalRating._13_
            "16+" -> ParentalRating._16_
            "13+E" -> ParentalRating._13_E
            "13+H" -> ParentalRating._13_H
            "13+L" -> ParentalRating._13_L
            "13+V" -> ParentalRating._13_V
            "16+V" -> ParentalRating._16_V
            "13+EL" -> ParentalRating._13_EL
            "13+VH" -> ParentalRating._13_VH
            "13+VL" -> ParentalRating._13_VL
            "G-Dec" -> ParentalRating.G_DEC
            "G2021" -> ParentalRating.G2021
            else -> ParentalRating.PG
        }
}
