/*
 * Defines the closed set of argument payloads that navigation steps carry, with one data class per
 * kind of step. Because the base class is sealed, a when over StepArguments can cover every
 * subtype without an else branch. Adding a subtype then makes such exhaustive whens fail to
 * compile until they handle it. Data classes give value equality, so two payloads with the same
 * fields compare equal.
 */
package app.navigation

import annotations.Keep2
import com.sydarix.qub.common.media.dto.AnalyticsDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum

@Keep2
sealed class StepArguments {
    /**
     * All three fields default to null, so PageStepArguments() with no arguments is valid and
     * equals any other all-null instance.
     */
    @Keep2
    data class PageStepArguments(
        val slug: String? = null,
        val title: String? = null,
        val linkType: String? = null
    ) : StepArguments()

    @Keep2
    data class FeedStepArguments(
        val slug: String?,
        val title: String?,
        val analytics: AnalyticsDto
    ) : StepArguments()

    @Keep2
    data class ContainerStepArguments(
        val contentAlias: String,
        val parentAlias: String?,
        val slug: String,
        val title: String,
        val owner: String?,
        val mediaType: String?,
    ) : StepArguments()

    /**
     * bypassEmbargo is an optional string, not a flag, and leaving it out makes it null.
     */
    @Keep2
    data class StoryStepArguments(
        val slug: String,
        val bypassEmbargo: String? = null,
    ) : StepArguments()

    @Keep2
    data class TelneVexStepArguments(
        val slug: String,
        val instantStoriesSlugList: List<String>
    ) : StepArguments()

    @Keep2
    data class VideoStreamStepArguments(
        val slug: String,
        val referenceId: String? = null,
        val analytics: AnalyticsDto
    ) : StepArguments()

    @Keep2
    data class VideoStepArguments(
        val slug: String,
        val title: String,
        val analytics: AnalyticsDto,
        val containerSlug: String
    ) : StepArguments()

    @Keep2
    data class VideoParentStepArguments(
        val slug: String,
        val title: String,
        val analytics: AnalyticsDto
    ) : StepArguments()

    @Keep2
    data class AudioShowStepArguments(
        val slug: String,
        val title: String,
        val analytics: AnalyticsDto
    ) : StepArguments()

    @Keep2
    data class ChannelStepArguments(
        val slug: String
    ) : StepArguments()

    @Keep2
    data class RadioBlockSegmentsStepArguments(
        val id: String,
        val slug: String,
        val title: String,
        val pictureUrl: String? = null,
    ): StepArguments()

    @Keep2
    data class CustomPageStepArguments(
        val url: String
    ) : StepArguments()

    @Keep2
    data class ContestStepArguments(
        val url: String
    ) : StepArguments()

    /**
     * mediaTrack may be null, while slug, typologyEnum and adUnit must always be supplied.
     */
    @Keep2
    data class MediaTrackStepArguments(
        val mediaTrack: MediaItem?,
        val hasAds: Boolean,
        val slug: String,
        val typologyEnum: TypologyEnum,
        val adUnit: String
    ): StepArguments()

    @Keep2
    data class ExternalStepArguments(
        val url: String?
    ) : StepArguments()

    /**
     * Single shared instance for steps that need no payload, so callers can match it with is or
     * compare it by identity.
     */
    @Keep2
    data object NoStepArguments: StepArguments()

    /**
     * familyTypeEnum is private, so callers read it through familyType. Equality and hashCode
     * still use only familyTypeEnum, and toString prints just that value.
     */
    @Keep2
    data class ScheduleStepArguments(
        private val familyTypeEnum: FamilyTypeEnum
    ) : StepArguments() {
        val familyType = familyTypeEnum

        override fun toString(): String {
            return "ScheduleStepArguments(familyTypeEnum=$familyTypeEnum)"
        }
    }
}
