/*
 * Maps a video-parent sub-type label from JSON to a VideoParentSubTypology for Moshi. fromJson
 * returns null for a JSON null and otherwise reads a string for parseVideoParentSubTypology. Both
 * the short name and its VIDEO_PARENT_-prefixed form are accepted, and anything unlisted becomes
 * SHOW.
 */
package com.sydarix.qub.mobile.api2.moshi.adapters

import com.sydarix.pfu.mobile.service.v2.model.VideoParentSubTypology
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class VideoParentSubTypologyAdapter : JsonAdapter<VideoParentSubTypology>() {
    @FromJson
    override fun fromJson(reader: JsonReader): VideoParentSubTypology? {
        // Peeking lets a JSON null be consumed with nextNull rather than making nextString throw.
        return if (reader.peek() != JsonReader.Token.NULL) {
            val name = reader.nextString()!!

            parseVideoParentSubTypology(name)
        } else {
            reader.nextNull<VideoParentSubTypology>()
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: VideoParentSubTypology?) {
    }

    /**
     * "MOVIE" and "VIDEO_PARENT_MOVIE" both give MOVIE. An unlisted label, including "SHOW" or
     * "VIDEO_PARENT_SHOW", yields SHOW.
     */
    private fun parseVideoParentSubTypology(videoParentSubTypology: String): VideoParentSubTypology =
        when (videoParentSubTypology) {
            "DOCUMENTARY" -> VideoParentSubTypology.DOCUMENTARY
            "VIDEO_PARENT_DOCUMENTARY" -> VideoParentSubTypology.DOCUMENTARY
            "MOVIE" -> VideoParentSubTypology.MOVIE
            "PERFORMANCE" -> VideoParentSubTypology.PERFORMANCE
            "VIDEO_PARENT_PERFORMANCE" -> VideoParentSubTypology.PERFORMANCE
            "VIDEO_PARENT_MOVIE" -> VideoParentSubTypology.MOVIE
            else -> VideoParentSubTypology.SHOW
        }
}
