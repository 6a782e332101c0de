package media.datasource

import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * Represents the result of resolving a media content, including its associated
 * content data and the date when it was resolved or fetched.
 *
 */
data class ResolvedContent(
    val contentDto: ContentDto,
    val resolveDate: Long
)
