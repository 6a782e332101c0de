/*
 * Reads a presentation format string into a PresentationFormatEnum for Moshi, and toJson writes
 * nothing. fromJson takes the next string and maps each known ratio or keyword to its constant,
 * with _16X9 as the fallback.
 */
package com.sydarix.qub.cds.android.service.moshi.adapter

import com.sydarix.pfu.content_delivery_service.v1.model.PresentationFormatEnum
import com.sydarix.pfu.content_delivery_service.v1.model.PresentationFormatEnum._16X9
import com.sydarix.pfu.content_delivery_service.v1.model.PresentationFormatEnum._1X1
import com.sydarix.pfu.content_delivery_service.v1.model.PresentationFormatEnum._2X3
import com.sydarix.pfu.content_delivery_service.v1.model.PresentationFormatEnum._4X3
import com.sydarix.pfu.content_delivery_service.v1.model.PresentationFormatEnum.HERO
import com.sydarix.pfu.content_delivery_service.v1.model.PresentationFormatEnum.MULTI
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class PresentationFormatAdapter : JsonAdapter<PresentationFormatEnum>() {

    @FromJson
    override fun fromJson(reader: JsonReader): PresentationFormatEnum {
        // A JSON null token makes nextString throw, since this adapter never peeks for null.
        return toPresentationFormat(reader.nextString())
    }

    @ToJson
    override fun toJson(writer: JsonWriter, pfe: PresentationFormatEnum?) {}

    private fun toPresentationFormat(presentationFormatEnum: String): PresentationFormatEnum {
        // The ratio strings need a lowercase x. "4X3" is not matched and falls to _16X9, while
        // "16X9" also ends at _16X9 only through the else branch.
        return when (presentationFormatEnum) {
            "1x1" -> _1X1
            "2x3" -> _2X3
            "4x3" -> _4X3
            "16x9" -> _16X9
            "HERO" -> HERO
            "MULTI" -> MULTI
            else -> _16X9
        }
    }
}
