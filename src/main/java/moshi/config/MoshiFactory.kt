/*
 * Builds the Moshi instance that turns JSON into the app's models. It registers date and time
 * adapters, a Content adapter that picks the subtype from the objectType field, ContentDtoAdapter
 * and reflection-based Kotlin support. Each call to build returns a new instance.
 */
package moshi.config

import com.sydarix.pfu.search.model.Audio
import com.sydarix.pfu.search.model.AudioShow
import com.sydarix.pfu.search.model.BookVariant
import com.sydarix.pfu.search.model.Channel
import com.sydarix.pfu.search.model.Content
import com.sydarix.pfu.search.model.CustomPage
import com.sydarix.pfu.search.model.Feed
import com.sydarix.pfu.search.model.Story
import com.sydarix.pfu.search.model.Video
import com.sydarix.pfu.search.model.VideoShow
import com.sydarix.qub.common.media.dto.moshi.ContentDtoAdapter
import com.sydarix.qub.network.moshi.LocalDateAdapter
import com.sydarix.qub.network.moshi.MoshiDateAdapter
import com.sydarix.qub.network.moshi.OffsetDateTimeAdapter
import com.sydarix.qub.network.moshi.TimeInstantAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import network2.AdapterBuilder

object MoshiFactory : AdapterBuilder {
    override fun build(): Moshi {
        val builder = Moshi.Builder()
        // Date and time adapters go in before the reflective factory, so typed date fields use
        // them rather than reflection.
        builder.add(TimeInstantAdapter())
        builder.add(OffsetDateTimeAdapter())
        builder.add(LocalDateAdapter())
        builder.add(MoshiDateAdapter())

        // Content is decoded by its "objectType" label, starting with the Audio subtype
        builder.add(
            PolymorphicJsonAdapterFactory.of(Content::class.java, "objectType")
                .withSubtype(Audio::class.java, "Audio")
                .withSubtype(AudioShow::class.java, "AudioShow")
                .withSubtype(BookVariant::class.java, "BookVariant")
                .withSubtype(Channel::class.java, "Channel")
                .withSubtype(Feed::class.java, "Feed")
                .withSubtype(Story::class.java, "Story")
                .withSubtype(Video::class.java, "Video")
                .withSubtype(VideoShow::class.java, "VideoShow")
                .withSubtype(CustomPage::class.java, "CustomPage")
        )
        builder.add(ContentDtoAdapter())
        // Moshi tries adapters in the order added, so this reflective factory, added last, only
        // handles types none of the earlier adapters claimed. A Content whose objectType has no
        // listed subtype fails to decode, as no default subtype is set.
        builder.add(KotlinJsonAdapterFactory())

        return builder.build()
    }
}
