/*
 * Builds the Moshi that turns the service model JSON into model objects and back. It adds time
 * adapters first, then adapters bound to four exact model types, then polymorphic factories that
 * choose a class from a label in the JSON, then a container factory, and last the reflective
 * Kotlin factory. Moshi asks the added entries in the order they were added and uses the first one
 * that returns an adapter, so each entry only gets types that no earlier entry claimed. The two
 * label-driven factories read the same "discriminator" key. The declared type of a value,
 * ReferenceEntity or PresentationEntity, picks which label table applies.
 */
package moshi

import app.pfu.container.ContainerEntityAdapter
import com.sydarix.pfu.mobile.service.v2.model.AudioEntity
import com.sydarix.pfu.mobile.service.v2.model.AudioPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.AudioSeasonEntity
import com.sydarix.pfu.mobile.service.v2.model.AudioShowEntity
import com.sydarix.pfu.mobile.service.v2.model.AudioShowPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.AudioShowRadioSchedulePresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.AudioStreamEntity
import com.sydarix.pfu.mobile.service.v2.model.AudioStreamPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.BaseEntity
import com.sydarix.pfu.mobile.service.v2.model.BookVariantPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.ChannelEntity
import com.sydarix.pfu.mobile.service.v2.model.ChannelPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.ContainerEntity
import com.sydarix.pfu.mobile.service.v2.model.ContestEntity
import com.sydarix.pfu.mobile.service.v2.model.ContestPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.CustomPageEntity
import com.sydarix.pfu.mobile.service.v2.model.CustomPagePresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.EntityTypology
import com.sydarix.pfu.mobile.service.v2.model.ExternalLinkPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.FeedEntity
import com.sydarix.pfu.mobile.service.v2.model.FeedPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.TelneVexEntity
import com.sydarix.pfu.mobile.service.v2.model.TelneVexPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.LinkPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.MenuEntity
import com.sydarix.pfu.mobile.service.v2.model.PageEntity
import com.sydarix.pfu.mobile.service.v2.model.PagePresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.ParentalRating
import com.sydarix.pfu.mobile.service.v2.model.PosterPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.PresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.PresentationFormatEnum
import com.sydarix.pfu.mobile.service.v2.model.RadioBlockEntity
import com.sydarix.pfu.mobile.service.v2.model.RadioBlockPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.ReferenceEntity
import com.sydarix.pfu.mobile.service.v2.model.StoryEntity
import com.sydarix.pfu.mobile.service.v2.model.StoryPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoParentEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoParentPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoParentSubTypology
import com.sydarix.pfu.mobile.service.v2.model.VideoPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoSeasonEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoShowEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoShowPresentationEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoStreamEntity
import com.sydarix.pfu.mobile.service.v2.model.VideoStreamPresentationEntity
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.mobile.api2.moshi.adapters.EntityTopologyAdapter
import com.sydarix.qub.mobile.api2.moshi.adapters.ParentalRatingAdapter
import com.sydarix.qub.mobile.api2.moshi.adapters.PresentationFormatAdapter
import com.sydarix.qub.mobile.api2.moshi.adapters.VideoParentSubTypologyAdapter
import com.sydarix.qub.network.moshi.LocalDateAdapter
import com.sydarix.qub.network.moshi.OffsetDateTimeAdapter
import com.sydarix.qub.network.moshi.TimeInstantAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import network2.AdapterBuilder

/**
 * Every call to build() creates a new builder and a new Moshi; nothing is cached in this object.
 */
object MoshiProvider : AdapterBuilder {
    /**
     * Each returned Moshi caches the adapters it has looked up, so reusing one instance reuses
     * those adapters. A second build() call repeats that lookup work and creates new adapters and
     * new default objects.
     */
    override fun build(): Moshi {
        // The order of the add calls below is the lookup order. Example: for a value declared as
        // PresentationEntity, the time adapters, the four exact-type adapters, the ContentDto
        // factory and the ReferenceEntity factory are asked first. The PresentationEntity factory
        // answers only when none of them claims the type.
        val builder = Moshi.Builder().apply {
            // These three are added without a target type, so each adapter itself decides which
            // types it converts. Because they come first, they win over every later entry for
            // those types, including date fields nested in objects built by the reflective
            // factory.
            add(TimeInstantAdapter())
            add(OffsetDateTimeAdapter())
            add(LocalDateAdapter())
            // Each of these four pairs binds an adapter to one exact class. A value of that class
            // without qualifier annotations gets this adapter instead of anything the later
            // factories would produce, while subclasses and other types are left to the entries
            // below.
            add(PresentationFormatEnum::class.java, PresentationFormatAdapter())
            add(VideoParentSubTypology::class.java, VideoParentSubTypologyAdapter())
            add(ParentalRating::class.java, ParentalRatingAdapter())
            // Nested lookups go through the same Moshi. A field of any of these four types inside
            // a class built by a later factory, including the labeled subtypes, therefore also
            // gets the adapter registered here.
            add(EntityTypology::class.java, EntityTopologyAdapter())

            // Claims values declared exactly as ContentDto and reads their label from a JSON key
            // also named "ContentDto". The two factories below work the same way: the label picks
            // a subtype, and the JSON goes to whatever adapter this Moshi gives that subtype,
            // possibly a later factory. Example: {"discriminator":"VideoEntity"} read as
            // ReferenceEntity yields a VideoEntity. Read as PresentationEntity, that label has no
            // pair, so the default object comes back; that one object, made once per build(), is
            // returned for every unknown label. An object with no discriminator key still throws,
            // and writing a class missing from the chain throws too.
            add(
                PolymorphicJsonAdapterFactory.of(ContentDto::class.java, "ContentDto")
            )

            // The base type is registered under its own label ahead of the chained subtypes. A
            // label may appear only once per factory. The "ReferenceEntity" label is paired with
            // BaseEntity. ReferenceEntity itself is used only as the base type and the default
            // value.
            // Every label in this chain is the simple name of its class, and each label occurs
            // once. The presentation classes here also appear, under the same labels, in the
            // PresentationEntity chain below. A renamed label has to change in both chains.
            add(
                PolymorphicJsonAdapterFactory.of(ReferenceEntity::class.java, "discriminator")
                    .withSubtype(BaseEntity::class.java, "ReferenceEntity")
                    .withSubtype(VideoEntity::class.java, "VideoEntity")
                    .withSubtype(VideoParentEntity::class.java, "VideoParentEntity")
                    .withSubtype(VideoShowEntity::class.java, "VideoShowEntity")
                    .withSubtype(ContainerEntity::class.java, "ContainerEntity")
                    .withSubtype(VideoPresentationEntity::class.java, "VideoPresentationEntity")
                    .withSubtype(VideoParentPresentationEntity::class.java, "VideoParentPresentationEntity")
                    .withSubtype(VideoShowPresentationEntity::class.java, "VideoShowPresentationEntity")
                    .withSubtype(VideoStreamPresentationEntity::class.java, "VideoStreamPresentationEntity")
                    .withSubtype(VideoSeasonEntity::class.java, "VideoSeasonEntity")
                    .withSubtype(VideoStreamEntity::class.java, "VideoStreamEntity")
                    .withSubtype(
                        ExternalLinkPresentationEntity::class.java,
                        "ExternalLinkPresentationEntity"
                    )
                    .withSubtype(LinkPresentationEntity::class.java, "LinkPresentationEntity")
                    .withSubtype(PageEntity::class.java, "PageEntity")
                    .withSubtype(PagePresentationEntity::class.java, "PagePresentationEntity")
                    .withSubtype(ChannelEntity::class.java, "ChannelEntity")
                    .withSubtype(ChannelPresentationEntity::class.java, "ChannelPresentationEntity")
                    .withSubtype(StoryEntity::class.java, "StoryEntity")
                    .withSubtype(StoryPresentationEntity::class.java, "StoryPresentationEntity")
                    .withSubtype(PosterPresentationEntity::class.java, "PosterPresentationEntity")
                    .withSubtype(AudioPresentationEntity::class.java, "AudioPresentationEntity")
                    .withSubtype(AudioEntity::class.java, "AudioEntity")
                    .withSubtype(AudioShowPresentationEntity::class.java, "AudioShowPresentationEntity")
                    .withSubtype(AudioShowEntity::class.java, "AudioShowEntity")
                    .withSubtype(AudioSeasonEntity::class.java, "AudioSeasonEntity")
                    .withSubtype(AudioStreamEntity::class.java, "AudioStreamEntity")
                    .withSubtype(AudioStreamPresentationEntity::class.java, "AudioStreamPresentationEntity")
                    .withSubtype(RadioBlockEntity::class.java, "RadioBlockEntity")
                    .withSubtype(RadioBlockPresentationEntity::class.java, "RadioBlockPresentationEntity")
                    .withSubtype(FeedEntity::class.java, "FeedEntity")
                    .withSubtype(FeedPresentationEntity::class.java, "FeedPresentationEntity")
                    .withSubtype(
                        AudioShowRadioSchedulePresentationEntity::class.java,
                        "AudioShowRadioSchedulePresentationEntity"
                    )
                    .withSubtype(BookVariantPresentationEntity::class.java, "BookVariantPresentationEntity")
                    .withSubtype(
                        TelneVexPresentationEntity::class.java,
                        "TelneVexPresentationEntity"
                    )
                    .withSubtype(TelneVexEntity::class.java, "TelneVexEntity")
                    .withSubtype(CustomPagePresentationEntity::class.java, "CustomPagePresentationEntity")
                    .withSubtype(CustomPageEntity::class.java, "CustomPageEntity")
                    .withSubtype(MenuEntity::class.java, "MenuEntity")
                    .withSubtype(ContestEntity::class.java, "ContestEntity")
                    .withSubtype(ContestPresentationEntity::class.java, "ContestPresentationEntity")
                    .withDefaultValue(ReferenceEntity())
            )

            // The video presentation type is registered ahead of the chained subtypes; labels are
            // unique per factory. Here the seeded class is the one named by the label, so
            // VideoPresentationEntity is the first pair. PresentationEntity is added later in the
            // chain under its own label.
            // Uses the same "discriminator" key as the ReferenceEntity factory but lists only
            // presentation classes. Entity classes such as VideoEntity and MenuEntity have no
            // label here, and a fresh PresentationEntity is passed as the default value.
            add(
                PolymorphicJsonAdapterFactory.of(PresentationEntity::class.java, "discriminator")
                    .withSubtype(VideoPresentationEntity::class.java, "VideoPresentationEntity")
                    .withSubtype(
                        VideoParentPresentationEntity::class.java,
                        "VideoParentPresentationEntity"
                    )
                    .withSubtype(
                        VideoShowPresentationEntity::class.java,
                        "VideoShowPresentationEntity"
                    )
                    .withSubtype(
                        VideoStreamPresentationEntity::class.java,
                        "VideoStreamPresentationEntity"
                    )
                    .withSubtype(PresentationEntity::class.java, "PresentationEntity")
                    .withSubtype(
                        ExternalLinkPresentationEntity::class.java,
                        "ExternalLinkPresentationEntity"
                    )
                    .withSubtype(LinkPresentationEntity::class.java, "LinkPresentationEntity")
                    .withSubtype(PagePresentationEntity::class.java, "PagePresentationEntity")
                    .withSubtype(ChannelPresentationEntity::class.java, "ChannelPresentationEntity")
                    .withSubtype(StoryPresentationEntity::class.java, "StoryPresentationEntity")
                    .withSubtype(PosterPresentationEntity::class.java, "PosterPresentationEntity")
                    .withSubtype(AudioPresentationEntity::class.java, "AudioPresentationEntity")
                    .withSubtype(AudioShowPresentationEntity::class.java, "AudioShowPresentationEntity")
                    .withSubtype(AudioStreamPresentationEntity::class.java, "AudioStreamPresentationEntity")
                    .withSubtype(FeedPresentationEntity::class.java, "FeedPresentationEntity")
                    .withSubtype(RadioBlockPresentationEntity::class.java, "RadioBlockPresentationEntity")
                    .withSubtype(
                        AudioShowRadioSchedulePresentationEntity::class.java,
                        "AudioShowRadioSchedulePresentationEntity"
                    )
                    .withSubtype(BookVariantPresentationEntity::class.java, "BookVariantPresentationEntity")
                    .withSubtype(
                        TelneVexPresentationEntity::class.java,
                        "TelneVexPresentationEntity"
                    )
                    .withSubtype(CustomPagePresentationEntity::class.java, "CustomPagePresentationEntity")
                    .withSubtype(ContestPresentationEntity::class.java, "ContestPresentationEntity")
                    .withDefaultValue(PresentationEntity())
            )

            // Registered after both label-driven factories, so for values declared exactly as
            // ReferenceEntity or PresentationEntity those factories answer first. Whatever this
            // factory handles, it is reached for a type only when none of the entries above has
            // claimed it.
            add(ContainerEntityAdapter.ContainerEntityAdapterFactory)
            // Reflective fallback for Kotlin classes, kept last so every entry above overrides it.
            // It fills objects through the primary constructor, so a JSON object that lacks a
            // required non-null value, or holds null for one, makes reading throw instead of
            // yielding a partial object. Types it declines, such as enums and non-Kotlin classes,
            // go on to Moshi's built-in adapters.
            add(KotlinJsonAdapterFactory())
        }
        // The builder is handed to Moshi only after its apply block has finished.
        return builder.build()
    }
}
