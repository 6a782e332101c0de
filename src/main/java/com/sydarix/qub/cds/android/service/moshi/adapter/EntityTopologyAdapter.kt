/*
 * Turns a JSON string or null into an EntityTypology value for Moshi. fromJson checks for null
 * first, then hands the string to a lookup that maps each listed name to its constant. toJson
 * writes nothing.
 */
package com.sydarix.qub.cds.android.service.moshi.adapter

import com.sydarix.pfu.content_delivery_service.v1.model.EntityTypology
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class EntityTopologyAdapter : JsonAdapter<EntityTypology>() {

    @FromJson
    override fun fromJson(reader: JsonReader): EntityTypology? {
        // peek does not consume the token, so the null branch must still call nextNull to move the
        // reader past it. An object or array token makes nextString throw.
        return when (reader.peek()) {
            JsonReader.Token.NULL -> reader.nextNull<EntityTypology>()
            else -> toEntityTypology(reader.nextString())
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, typology: EntityTypology?) {}

    private fun toEntityTypology(entityTypology: String): EntityTypology {
        // Matching is exact and case-sensitive. For example "poster" falls through to PAGE, so an
        // unknown string and "PAGE" give the same result.
        return when (entityTypology) {
            "POSTER" -> EntityTypology.POSTER
            "EXTERNAL_LINK" -> EntityTypology.EXTERNAL_LINK
            "VIDEO_SHOW" -> EntityTypology.VIDEO_SHOW
            "AUDIO_SEASON" -> EntityTypology.AUDIO_SEASON
            "AUDIO_STREAM" -> EntityTypology.AUDIO_STREAM
            "FEED" -> EntityTypology.FEED
            "PAGE" -> EntityTypology.PAGE
            "AUDIO" -> EntityTypology.AUDIO
            "STORY" -> EntityTypology.STORY
            "VIDEO" -> EntityTypology.VIDEO
            "CUSTOM_PAGE" -> EntityTypology.CUSTOM_PAGE
            "VIDEO_SEASON" -> EntityTypology.VIDEO_SEASON
            "VIDEO_STREAM" -> EntityTypology.VIDEO_STREAM
            "CAROUSEL" -> EntityTypology.CAROUSEL
            "CHANNEL" -> EntityTypology.CHANNEL
            "AUDIO_SHOW" -> EntityTypology.AUDIO_SHOW
            else -> EntityTypology.PAGE
        }
    }
}
