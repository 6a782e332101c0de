/*
 * Moshi adapter that hands ContentDto reading and writing to the readPolymorphic and
 * writePolymorphic extensions.
 */
package com.sydarix.qub.common.media.dto.moshi

import app.util2.readPolymorphic
import app.util2.writePolymorphic
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Moshi adapter that reads and writes ContentDto values polymorphically.
 */
class ContentDtoAdapter : JsonAdapter<ContentDto>() {

    @FromJson
    override fun fromJson(reader: JsonReader): ContentDto? {
        // A decoded value that is not a ContentDto becomes null rather than an error.
        return reader.readPolymorphic() as? ContentDto
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ContentDto?) {
        // A null value writes nothing, not even a JSON null.
        value?.let { writer.writePolymorphic(it) }
    }


}
