/*
 * Assembles the Moshi instance that reads and writes content-delivery entities as JSON. The
 * builder first gets the time and date adapters, then exact-type adapters for
 * PresentationFormatEnum, ParentalRating and EntityTypology, then polymorphic factories that pick
 * a concrete class from a label field for ContentDto, ReferenceEntity and PresentationEntity, and
 * finally KotlinJsonAdapterFactory. Moshi consults what was added in registration order, so
 * anything above the reflective factory wins for the types it handles. The polymorphic adapters
 * look up each registered subtype through this same Moshi, and those lookups usually end in the
 * reflective factory.
 */
package serialization

import com.sydarix.pfu.content_delivery_service.v1.model.AudioEntity
import com.sydarix.pfu.content_delivery_service.v1.model.AudioPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.AudioSeasonEntity
import com.sydarix.pfu.content_delivery_service.v1.model.AudioShowEntity
import com.sydarix.pfu.content_delivery_service.v1.model.AudioShowPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.AudioStreamEntity
import com.sydarix.pfu.content_delivery_service.v1.model.AudioStreamPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.BaseEntity
import com.sydarix.pfu.content_delivery_service.v1.model.BookVariantPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.ChannelEntity
import com.sydarix.pfu.content_delivery_service.v1.model.ContainerEntity
import com.sydarix.pfu.content_delivery_service.v1.model.ContestEntity
import com.sydarix.pfu.content_delivery_service.v1.model.ContestPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.CustomPageEntity
import com.sydarix.pfu.content_delivery_service.v1.model.CustomPagePresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.EntityTypology
import com.sydarix.pfu.content_delivery_service.v1.model.ExternalLinkPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.FeedEntity
import com.sydarix.pfu.content_delivery_service.v1.model.FeedPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.PageEntity
import com.sydarix.pfu.content_delivery_service.v1.model.PagePresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.ParentalRating
import com.sydarix.pfu.content_delivery_service.v1.model.PosterPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.PresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.PresentationFormatEnum
import com.sydarix.pfu.content_delivery_service.v1.model.RadioBlockEntity
import com.sydarix.pfu.content_delivery_service.v1.model.RadioBlockPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.ReferenceEntity
import com.sydarix.pfu.content_delivery_service.v1.model.StoryEntity
import com.sydarix.pfu.content_delivery_service.v1.model.StoryPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoSeasonEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoShowEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoShowPresentationEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoStreamEntity
import com.sydarix.pfu.content_delivery_service.v1.model.VideoStreamPresentationEntity
import com.sydarix.qub.cds.android.service.moshi.adapter.EntityTopologyAdapter
import com.sydarix.qub.cds.android.service.moshi.adapter.ParentalRatingAdapter
import com.sydarix.qub.cds.android.service.moshi.adapter.PresentationFormatAdapter
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.network.moshi.LocalDateAdapter
import com.sydarix.qub.network.moshi.OffsetDateTimeAdapter
import com.sydarix.qub.network.moshi.TimeInstantAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import network2.AdapterBuilder

/**
 * Holds no fields, so nothing is shared between calls; because Moshi caches adapters per instance,
 * each Moshi returned here starts with an empty adapter cache.
 */
object EntityMoshiFactory :
  AdapterBuilder {
  /**
   * Builds a fresh Moshi on every call, from the adapters registered below.
   */
  override fun build(): Moshi {
    // apply runs every add call on the one Moshi.Builder and then yields that builder, so factory
    // is the builder itself, not a Moshi, until build is called at the end.
    val factory =
      Moshi.Builder().apply {
        // The plain adapter objects go first, ahead of every factory below, so the types they
        // convert are not handed to the polymorphic or reflective factories.
        add(TimeInstantAdapter())
        // Comes after TimeInstantAdapter; if both handled the same type, the one added first would
        // be used.
        add(OffsetDateTimeAdapter())
        // Third of the plain adapters; like the two above, it is consulted before every factory
        // added later in this block.
        add(LocalDateAdapter())
        // The two-argument add binds PresentationFormatAdapter to exactly PresentationFormatEnum
        // with no qualifier annotations, so a field declared with that type uses it, while a field
        // carrying a JsonQualifier would not match this entry.
        add(
          PresentationFormatEnum::class.java,
          PresentationFormatAdapter(),
        )
        // Same exact-type binding, here for ParentalRating; a new adapter object is created on
        // each build call.
        add(
          ParentalRating::class.java,
          ParentalRatingAdapter(),
        )
        // Exact-type binding for EntityTypology; it decides how that type is read and written
        // wherever it appears inside the entities below, because those entities are resolved
        // through this same Moshi.
        add(
          EntityTypology::class.java,
          EntityTopologyAdapter(),
        )
        // Declares ContentDto as a polymorphic base whose label is read from a JSON field
        // literally named "ContentDto". The factory claims only the exact ContentDto type, so
        // subclasses of ContentDto are not routed through this entry.
        add(
          PolymorphicJsonAdapterFactory.of(ContentDto::class.java, "ContentDto"),
        )
        // The "ReferenceEntity" label is registered first and maps to BaseEntity. Labels must
        // stay unique. Subtypes are chosen by the "discriminator" field. Each label matches its
        // class's simple name, and several presentation classes are registered here as well as
        // under PresentationEntity below.
        add(
          PolymorphicJsonAdapterFactory
            .of(ReferenceEntity::class.java, "discriminator")
            .withSubtype(BaseEntity::class.java, "ReferenceEntity")
            .withSubtype(VideoEntity::class.java, "VideoEntity")
            .withSubtype(VideoShowEntity::class.java, "VideoShowEntity")
            .withSubtype(ContainerEntity::class.java, "ContainerEntity")
            .withSubtype(VideoPresentationEntity::class.java, "VideoPresentationEntity")
            .withSubtype(VideoShowPresentationEntity::class.java, "VideoShowPresentationEntity")
            .withSubtype(VideoStreamPresentationEntity::class.java, "VideoStreamPresentationEntity")
            .withSubtype(VideoSeasonEntity::class.java, "VideoSeasonEntity")
            .withSubtype(
              VideoStreamEntity::class.java,
              "VideoStreamEntity",
            ).withSubtype(ExternalLinkPresentationEntity::class.java, "ExternalLinkPresentationEntity")
            .withSubtype(PageEntity::class.java, "PageEntity")
            .withSubtype(PagePresentationEntity::class.java, "PagePresentationEntity")
            .withSubtype(ChannelEntity::class.java, "ChannelEntity")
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
            .withSubtype(BookVariantPresentationEntity::class.java, "BookVariantPresentationEntity")
            .withSubtype(CustomPagePresentationEntity::class.java, "CustomPagePresentationEntity")
            .withSubtype(CustomPageEntity::class.java, "CustomPageEntity")
            .withSubtype(ContestEntity::class.java, "ContestEntity")
            .withSubtype(ContestPresentationEntity::class.java, "ContestPresentationEntity")
            .withDefaultValue(ReferenceEntity()),
        )
        // The "VideoPresentationEntity" label is registered first. Here the "PresentationEntity"
        // label maps to PresentationEntity itself, while the seeded entry maps to
        // VideoPresentationEntity.
        add(
          PolymorphicJsonAdapterFactory
            .of(PresentationEntity::class.java, "discriminator")
            .withSubtype(VideoPresentationEntity::class.java, "VideoPresentationEntity")
            .withSubtype(
              VideoShowPresentationEntity::class.java,
              "VideoShowPresentationEntity",
            ).withSubtype(
              VideoStreamPresentationEntity::class.java,
              "VideoStreamPresentationEntity",
            ).withSubtype(PresentationEntity::class.java, "PresentationEntity")
            .withSubtype(
              ExternalLinkPresentationEntity::class.java,
              "ExternalLinkPresentationEntity",
            ).withSubtype(PagePresentationEntity::class.java, "PagePresentationEntity")
            .withSubtype(
              StoryPresentationEntity::class.java,
              "StoryPresentationEntity",
            ).withSubtype(PosterPresentationEntity::class.java, "PosterPresentationEntity")
            .withSubtype(AudioPresentationEntity::class.java, "AudioPresentationEntity")
            .withSubtype(AudioShowPresentationEntity::class.java, "AudioShowPresentationEntity")
            .withSubtype(AudioStreamPresentationEntity::class.java, "AudioStreamPresentationEntity")
            .withSubtype(FeedPresentationEntity::class.java, "FeedPresentationEntity")
            .withSubtype(RadioBlockPresentationEntity::class.java, "RadioBlockPresentationEntity")
            .withSubtype(BookVariantPresentationEntity::class.java, "BookVariantPresentationEntity")
            .withSubtype(CustomPagePresentationEntity::class.java, "CustomPagePresentationEntity")
            .withSubtype(ContestPresentationEntity::class.java, "ContestPresentationEntity")
            .withDefaultValue(PresentationEntity()),
        )
        // KotlinJsonAdapterFactory builds a reflective adapter for concrete Kotlin classes, so if
        // it came before the polymorphic factories it could claim ReferenceEntity and
        // PresentationEntity itself, and the discriminator lookup would never run. Placed last, it
        // serves only the types that no earlier entry matched, including the concrete subtypes
        // that the polymorphic adapters look up. Moshi's built-in adapters for primitives, strings
        // and collections still rank after everything added to the builder.
        add(
          KotlinJsonAdapterFactory(),
        )
      }
    // build turns the registration list into an immutable Moshi. Adapters are then created lazily
    // on the first adapter() request for each type, so errors in resolving a type show up at that
    // lookup rather than here.
    return factory.build()
  }
}
