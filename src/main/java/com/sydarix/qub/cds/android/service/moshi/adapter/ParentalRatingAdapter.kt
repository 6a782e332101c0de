/*
 * Maps a JSON rating string such as "13+V" to a ParentalRating constant for Moshi. fromJson passes
 * the raw string straight to the lookup, and toJson writes nothing.
 */
package com.sydarix.qub.cds.android.service.moshi.adapter

import com.sydarix.pfu.content_delivery_service.v1.model.ParentalRating
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class ParentalRatingAdapter : JsonAdapter<ParentalRating>() {

    @FromJson
    override fun fromJson(reader: JsonReader): ParentalRating {
        // There is no null check here, so a JSON null token makes nextString throw instead of
        // giving null.
        return toParentalRating(reader.nextString())
    }

    @ToJson
    override fun toJson(writer: JsonWriter, rating: ParentalRating?) {}

    private fun toParentalRating(
        parentalRating: String
    ): ParentalRating {
        // Only exact strings match, so "13+" gives _13_ but "13+ " does not. "PG" and any unlisted
        // value such as "18+" both fall to PG.
        return when (parentalRating) {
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
}
