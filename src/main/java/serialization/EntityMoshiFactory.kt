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
import java.lang.reflect.Type
import network2.AdapterBuilder

object EntityMoshiFactory :
  AdapterBuilder {
  /**
   * Builds a fresh Moshi on every call, from the adapters registered below.
   */
  override fun build(): Moshi {
    val factory =
      Moshi.Builder().apply {
        add(TimeInstantAdapter())
        add(OffsetDateTimeAdapter())
        add(LocalDateAdapter())
        // Each of these three adapters is paired with the exact class it handles.
        add(
          PresentationFormatEnum::class.java,
          PresentationFormatAdapter(),
        )
        add(
          ParentalRating::class.java,
          ParentalRatingAdapter(),
        )
        add(
          EntityTypology::class.java,
          EntityTopologyAdapter(),
        )
        // ContentDto is keyed on the "ContentDto" field, with no labels or subtypes.
        add(
          au
            .b_2(ContentDto::class.java, "ContentDto", emptyList(), emptyList(), null),
        )
        // The "ReferenceEntity" label is registered first and maps to BaseEntity
        val referenceLabels = emptyList<String>()
        val referenceSubtypes = emptyList<Type>()
        // Labels must stay unique. If "ReferenceEntity" is already in the seed list, this throws
        // before anything is registered.
        if (referenceLabels.contains("ReferenceEntity")) {
          throw IllegalArgumentException("Labels must be unique.")
        }
        // emptyList is read-only, so the labels are copied into an ArrayList before being appended
        // to.
        val referenceEntityLabels = ArrayList(referenceLabels)
        referenceEntityLabels.add("ReferenceEntity")
        val referenceEntitySubtypes = ArrayList(referenceSubtypes)
        // The label and its subtype are appended at the same position, so position i in one list
        // pairs with position i in the other.
        referenceEntitySubtypes.add(BaseEntity::class.java)
        // Subtypes are chosen by the "discriminator" field. Each label matches its class's simple
        // name, and several presentation classes are registered here as well as under
        // PresentationEntity below.
        add(
          au
            .b_2(ReferenceEntity::class.java, "discriminator", referenceEntityLabels, referenceEntitySubtypes, null)
            .c(VideoEntity::class.java, "VideoEntity")
            .c(VideoShowEntity::class.java, "VideoShowEntity")
            .c(ContainerEntity::class.java, "ContainerEntity")
            .c(VideoPresentationEntity::class.java, "VideoPresentationEntity")
            .c(VideoShowPresentationEntity::class.java, "VideoShowPresentationEntity")
            .c(VideoStreamPresentationEntity::class.java, "VideoStreamPresentationEntity")
            .c(VideoSeasonEntity::class.java, "VideoSeasonEntity")
            .c(
              VideoStreamEntity::class.java,
              "VideoStreamEntity",
            ).c(ExternalLinkPresentationEntity::class.java, "ExternalLinkPresentationEntity")
            .c(PageEntity::class.java, "PageEntity")
            .c(PagePresentationEntity::class.java, "PagePresentationEntity")
            .c(ChannelEntity::class.java, "ChannelEntity")
            .c(StoryEntity::class.java, "StoryEntity")
            .c(StoryPresentationEntity::class.java, "StoryPresentationEntity")
            .c(PosterPresentationEntity::class.java, "PosterPresentationEntity")
            .c(AudioPresentationEntity::class.java, "AudioPresentationEntity")
            .c(AudioEntity::class.java, "AudioEntity")
            .c(AudioShowPresentationEntity::class.java, "AudioShowPresentationEntity")
            .c(AudioShowEntity::class.java, "AudioShowEntity")
            .c(AudioSeasonEntity::class.java, "AudioSeasonEntity")
            .c(AudioStreamEntity::class.java, "AudioStreamEntity")
            .c(AudioStreamPresentationEntity::class.java, "AudioStreamPresentationEntity")
            .c(RadioBlockEntity::class.java, "RadioBlockEntity")
            .c(RadioBlockPresentationEntity::class.java, "RadioBlockPresentationEntity")
            .c(FeedEntity::class.java, "FeedEntity")
            .c(FeedPresentationEntity::class.java, "FeedPresentationEntity")
            .c(BookVariantPresentationEntity::class.java, "BookVariantPresentationEntity")
            .c(CustomPagePresentationEntity::class.java, "CustomPagePresentationEntity")
            .c(CustomPageEntity::class.java, "CustomPageEntity")
            .c(ContestEntity::class.java, "ContestEntity")
            .c(ContestPresentationEntity::class.java, "ContestPresentationEntity")
            .b(ReferenceEntity()),
        )
        // The "VideoPresentationEntity" label is registered first
        val presentationLabels = emptyList<String>()
        val presentationSubtypes = emptyList<Type>()
        // Same uniqueness guard as above, this time for the "VideoPresentationEntity" seed label.
        if (presentationLabels.contains("VideoPresentationEntity")) {
          throw IllegalArgumentException("Labels must be unique.")
        }
        // This is a copy, so the read-only seed list can take the first label.
        val presentationEntityLabels = ArrayList(presentationLabels)
        presentationEntityLabels.add("VideoPresentationEntity")
        val presentationEntitySubtypes = ArrayList(presentationSubtypes)
        presentationEntitySubtypes.add(VideoPresentationEntity::class.java)
        // Here the "PresentationEntity" label maps to PresentationEntity itself, while the seeded
        // entry maps to VideoPresentationEntity.
        add(
          au
            .b_2(PresentationEntity::class.java, "discriminator", presentationEntityLabels, presentationEntitySubtypes, null)
            .c(
              VideoShowPresentationEntity::class.java,
              "VideoShowPresentationEntity",
            ).c(
              VideoStreamPresentationEntity::class.java,
              "VideoStreamPresentationEntity",
            ).c(PresentationEntity::class.java, "PresentationEntity")
            .c(
              ExternalLinkPresentationEntity::class.java,
              "ExternalLinkPresentationEntity",
            ).c(PagePresentationEntity::class.java, "PagePresentationEntity")
            .c(
              StoryPresentationEntity::class.java,
              "StoryPresentationEntity",
            ).c(PosterPresentationEntity::class.java, "PosterPresentationEntity")
            .c(AudioPresentationEntity::class.java, "AudioPresentationEntity")
            .c(AudioShowPresentationEntity::class.java, "AudioShowPresentationEntity")
            .c(AudioStreamPresentationEntity::class.java, "AudioStreamPresentationEntity")
            .c(FeedPresentationEntity::class.java, "FeedPresentationEntity")
            .c(RadioBlockPresentationEntity::class.java, "RadioBlockPresentationEntity")
            .c(BookVariantPresentationEntity::class.java, "BookVariantPresentationEntity")
            .c(CustomPagePresentationEntity::class.java, "CustomPagePresentationEntity")
            .c(ContestPresentationEntity::class.java, "ContestPresentationEntity")
            .b(PresentationEntity()),
        )
        add(
          cu
            .b_2(),
        )
      }
    return factory.build()
  }
}
