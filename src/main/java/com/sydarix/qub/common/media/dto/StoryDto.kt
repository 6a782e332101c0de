package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingProperties
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum
import app.util2.putIfNotBlank
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Data Transfer Object representing a story.
 *
 * @property type The type of story.
 * @property content The content of the story.
 * @property state The state of the story.
 * @property authoringInfo Information about authoring the story.
 * @property authors List of authors for the story.
 * @property smallHeadline Small headline for the story.
 * @property headline Headline for the story.
 * @property lead Lead or introduction of the story.
 * @property strapline Strapline or subtitle of the story.
 * @property subHeadline Subheadline of the story.
 * @property webBodyContent Web content for the body of the story.
 * @property mobileBodyContent Mobile content for the body of the story.
 * @property lastUpdateDate Timestamp of the last update date.
 * @property categories Categories associated with the story.
 * @property typology Typology of the story.
 * @property subTypology Sub-typology of the story.
 * @property contentUrl URL for the content.
 * @property externalUrl External URL for the story.
 * @property hasMainVideo Indicates if the story has a main video.
 */
@Keep
data class StoryDto(
    val type: String? = null,
    val content: String? = null,
    val state: String? = null,
    val authoringInfo: String? = null,
    val authors: List<String>? = null,
    val smallHeadline: String? = null,
    val headline: String? = null,
    val lead: String? = null,
    val strapline: String? = null,
    val subHeadline: String? = null,
    val webBodyContent: String? = null,
    val mobileBodyContent: String? = null,
    val lastUpdateDate: Long? = null,
    val categories: Map<String, List<String>>? = null,
    override val typology: TypologyEnum = TypologyEnum.STORY,
    val subTypology: StorySubTypologyEnum = StorySubTypologyEnum.STORY,
    val contentUrl: String? = null,
    val externalUrl: String? = null,
    val hasMainVideo: Boolean? = null
) : ContentDto() {

    /**
     * This defaults to an empty string rather than null.
     */
    override var parentAlias: String? = ""

    /**
     * Populates the StoryDto object from a map.
     *
     * @param map The map containing story data.
     * @return A StoryDto object populated with data from the map.
     */
    override fun fromMap(map: Map<Any, Any>): StoryDto {
        super.fromMap(map)
        val type = map["type"]?.toString()
        val content = map["content"]?.toString()
        val state = map["state"]?.toString()
        val authoringInfo = map["authoringInfo"]?.toString()
        // This cast is unchecked. A value that is not a List yields null, but the element types
        // are not verified.
        val authors = map["authors"] as? List<String>
        val smallHeadline = map["smallHeadline"]?.toString()
        val headline = map["headline"]?.toString()
        val lead = map["lead"]?.toString()
        val strapline = map["strapline"]?.toString()
        val subHeadline = map["subHeadline"]?.toString()
        val webBodyContent = map["webBodyContent"]?.toString()
        val mobileBodyContent = map["mobileBodyContent"]?.toString()
        // A non-numeric value throws NumberFormatException, which is not caught here.
        val lastUpdateDate = map["lastUpdateDate"]?.toString()?.toLong()
        val categories = map["categories"] as? Map<String, List<String>>
        var subTypology = try {
            // A missing key becomes the string "null" and an unknown name throws
            // IllegalArgumentException. Both cases are caught and fall back to STORY below.
            StorySubTypologyEnum.valueOf(map["subTypology"].toString())
        } catch (e: IllegalArgumentException) {
            null
        }
        subTypology = subTypology ?: StorySubTypologyEnum.STORY
        val contentUrl = map["contentUrl"]?.toString()
        val externalUrl = map["externalUrl"]?.toString()
        // Only a real Boolean is kept. A string such as "true" yields null.
        val hasMainVideo = map["hasMainVideo"] as? Boolean
        // A new instance is returned rather than this. The typology is not read from the map and
        // always keeps its STORY default.
        return StoryDto(
            type,
            content,
            state,
            authoringInfo,
            authors,
            smallHeadline,
            headline,
            lead,
            strapline,
            subHeadline,
            webBodyContent,
            mobileBodyContent,
            lastUpdateDate,
            categories,
            subTypology = subTypology,
            contentUrl = contentUrl,
            externalUrl = externalUrl,
            hasMainVideo = hasMainVideo
        ).withBase(this) as StoryDto
    }

    /**
     * Gets the main photos associated with the story.
     *
     * @return A list of main photos.
     */
    fun getMainPhotos(): List<RatioImageDto>? {
        return mainImages
    }

    /**
     * Gets the secondary photos associated with the story.
     *
     * @return A list of secondary photos.
     */
    fun getSecondaryPhotos(): List<RatioImageDto>? {
        return subImages
    }

    /**
     * Gets the media type of the story DTO.
     *
     * @return The media type, which is an article.
     */
    override val mediaType: MediaTypeEnum get() {
        return MediaTypeEnum.ARTICLE
    }

    /**
     * Gets the primary category of the story.
     *
     * @return The primary category as a string.
     */
    fun getPrimaryCategory(): String {
        // joinToString separates values with ", ", so ["a", "b"] gives "a, b". A missing map or
        // key gives "".
        return categories?.get(STORY_PRIMARY_CATEGORY_ATTRIBUTE)?.joinToString() ?: ""
    }

    /**
     * Gets the publication date of the story.
     *
     * @return The publication date as a string.
     */
    fun getPublicationDate(): String {
        // A null activationDate is returned as "".
        return activationDate ?: ""
    }

    /**
     * Converts a timestamp to a formatted date string.
     *
     * @param dateLong The timestamp to convert.
     * @return A formatted date string.
     */
    private fun dateStringFrom(dateLong: Long): String {
        // 'Z' is a quoted literal, not a zone pattern, so the suffix is correct only because the
        // zone is set to GMT below. For example, 1000 ms formats as "1970-01-01T00:00:01.000Z". A
        // new SimpleDateFormat is made on each call because instances are not thread-safe.
        val sdf = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'")
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        return sdf.format(dateLong)
    }

    /**
     * Retrieves analytics properties associated with the story.
     *
     * @return A map of analytics properties.
     */
    override val analyticsProperties: Map<TrackingProperties, String> get() {
        val secondaryCategory = categories?.get(STORY_SECONDARY_CATEGORY_ATTRIBUTE)?.joinToString() ?: ""
        val properties = super.analyticsProperties.toMutableMap()
        // This is always "STORY", whatever the typology or subTypology field holds.
        properties.putIfNotBlank(TrackingProperties.TYPOLOGY, "STORY")
        properties.putIfNotBlank(TrackingProperties.SOURCE_TYPE, TrackingSourceType.SOURCE_TYPE_CONTENT.value)
        properties.putIfNotBlank(TrackingProperties.TITLE, this.headline)
        properties.putIfNotBlank(
            TrackingProperties.PRIMARY_CATEGORY, this.getPrimaryCategory()
        )
        properties.putIfNotBlank(
            TrackingProperties.SECONDARY_CATEGORY, secondaryCategory
        )
        properties.putIfNotBlank(
            TrackingProperties.PUBLISH_DATE, this.getPublicationDate()
        )
        properties.putIfNotBlank(TrackingProperties.HEADLINE, this.smallHeadline)
        properties.putIfNotBlank(
            TrackingProperties.AUTHOR, this.authors?.joinToString() ?: ""
        )
        properties.putIfNotBlank(
            TrackingProperties.UPDATE_DATE, dateStringFrom(this.lastUpdateDate ?: 0)
        )
        properties.putIfNotBlank(TrackingProperties.SOURCE_CONTENT_ID, this.id)
        properties.putIfNotBlank(TrackingProperties.ORIGIN_SYSTEM_ID, this.sourceReference?.id)
        properties.putIfNotBlank(TrackingProperties.ARTICLE_SOURCE, this.sourceReference?.name)
        properties.putIfNotBlank(TrackingProperties.NAME, "Page Article")
        properties.putIfNotBlank(TrackingProperties.CONTENT_PERMISSION, this.permissionGroups.toString())
        return properties
    }

    /**
     * Generates a hash code for the story DTO based on its content ID.
     *
     * @return The hash code for the story DTO.
     */
    override fun hashCode(): Int {
        // This must stay consistent with equals, which also compares only contentId.
        return contentId.hashCode()
    }

    /**
     * Compares this story DTO with another object for equality.
     *
     * @param other The object to compare.
     * @return True if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Equality depends only on contentId and replaces the data-class equals. Two stories with
        // the same contentId but different headlines are equal, and two stories whose contentId
        // values are both null are also equal.
        if (other !is StoryDto) return false
        if (this.contentId != other.contentId) return false
        return true
    }

    /**
     * Converts the story DTO to a map.
     *
     * @param map The map to populate with story data.
     */
    override fun toMap(map: MutableMap<Any, Any?>) {
        super.toMap(map)
        map["type"] = type
        map["content"] = content
        map["state"] = state
        map["authoringInfo"] = authoringInfo
        map["authors"] = authors
        map["smallHeadline"] = smallHeadline
        map["headline"] = headline
        map["lead"] = lead
        map["strapline"] = strapline
        map["subHeadline"] = subHeadline
        map["webBodyContent"] = webBodyContent
        map["mobileBodyContent"] = mobileBodyContent
        map["lastUpdateDate"] = lastUpdateDate
        map["categories"] = categories
        // Every value equals its enum constant's name, so fromMap can read it back with valueOf. A
        // new constant must keep that match, or it will load as STORY.
        map["subTypology"] = subTypology.value
        map["contentUrl"] = contentUrl
        map["externalUrl"] = externalUrl
        map["hasMainVideo"] = hasMainVideo
    }

    /**
     * Overriding the toString method from the Any class to provide a custom string representation for the StoryDto class.
     *
     * This method concatenates the values of the StoryDto properties into a single string.
     *
     * @return A string representing the StoryDto object.
     */
    override fun toString(): String {
        // Only the fields declared in this class are listed. Properties inherited from ContentDto,
        // such as contentId, do not appear.
        return "StoryDto(" +
                "type=$type, " +
                "content=$content, " +
                "state=$state, " +
                "authoringInfo=$authoringInfo, " +
                "authors=$authors, " +
                "smallHeadline=$smallHeadline, " +
                "headline=$headline, " +
                "lead=$lead, " +
                "strapline=$strapline, " +
                "subHeadline=$subHeadline, " +
                "webBodyContent=$webBodyContent, " +
                "mobileBodyContent=$mobileBodyContent, " +
                "lastUpdateDate=$lastUpdateDate, " +
                "categories=$categories, " +
                "typology=$typology, " +
                "subTypology=$subTypology, " +
                "contentUrl=$contentUrl, " +
                "externalUrl=$externalUrl, " +
                "hasMainVideo=$hasMainVideo" +
                ")"
    }

    companion object {
        /**
         * Attribute representing the primary category.
         */
        const val STORY_PRIMARY_CATEGORY_ATTRIBUTE = "primaire"

        /**
         * Attribute representing the secondary category.
         */
        const val STORY_SECONDARY_CATEGORY_ATTRIBUTE = "secondaire"
    }
}
