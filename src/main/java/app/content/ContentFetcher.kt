/*
 * Declares one suspending operation that fetches content for a given ContentDto.
 */
package app.content

import com.sydarix.qub.common.media.dto.library.ContentDto

interface ContentFetcher {
    suspend fun fetch(contentDto: ContentDto)
}
