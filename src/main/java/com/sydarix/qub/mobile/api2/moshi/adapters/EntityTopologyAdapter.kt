/*
 * Turns a JSON string token into an EntityTypology for Moshi by matching its exact name. fromJson
 * peeks at the next token. A JSON null is consumed and returned as null. Any other token is read
 * as a string and passed to parseEntityTypology, which maps it to a constant. A name that is not
 * listed falls back to PAGE instead of failing, so new server values still deserialize.
 */
package com.sydarix.qub.mobile.api2.moshi.adapters

import com.sydarix.pfu.mobile.service.v2.model.EntityTypology
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class EntityTopologyAdapter : JsonAdapter<EntityTypology>() {

    @FromJson
    override fun fromJson(reader: JsonReader): EntityTypology? {
        // Peeking first lets a JSON null be consumed with nextNull, so the reader moves past it;
        // calling nextString on a NULL token would throw.
        return if (reader.peek() != JsonReader.Token.NULL) {
            val name = reader.nextString()!!

            parseEntityTypology(name)
        } else {
            reader.nextNull<EntityTypology>()
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: EntityTypology?) {
    }

    /**
     * Matching is exact and case-sensitive, so "poster" or an unlisted value such as "PODCAST"
     * both yield PAGE, the same as a literal "PAGE".
     */
    private fun parseEntityTypology(entityTypology: String): EntityTypology =
        when (entityTypology) {
            "POSTER" -> EntityTypology.POSTER
            "EXTERNAL_LINK" -> EntityTypology.EXTERNAL_LINK
            "VIDEO_SHOW" -> EntityTypology.VIDEO_SHOW
            "AUDIO_SEASON" -> EntityTypology.AUDIO_SEASON
            "AUDIO_STREAM" -> EntityTypology.AUDIO_STREAM
            "FEED" -> EntityTypology.FEED
            "LINK" -> EntityTypology.LINK
            "PAGE" -> EntityTypology.PAGE
            "AUDIO" -> EntityTypology.AUDIO
            "STORY" -> EntityTypology.STORY
            "VIDEO" -> EntityTypology.VIDEO
            "CUSTOM_PAGE" -> EntityTypology.CUSTOM_PAGE
            "VIDEO_PARENT" -> EntityTypology.VIDEO_PARENT
            "VIDEO_SEASON" -> EntityTypology.VIDEO_SEASON
            "VIDEO_STREAM" -> EntityTypology.VIDEO_STREAM
            "CAROUSEL" -> EntityTypology.CAROUSEL
            "CHANNEL" -> EntityTypology.CHANNEL
            "CONTEST" -> EntityTypology.CONTEST
            "AUDIO_SHOW" -> EntityTypology.AUDIO_SHOW
            else -> EntityTypology.PAGE
        }
}
