/*
 * Narrows Searchable to content lists, treating null or empty lists as empty responses.
 */
package app.catalog

import com.sydarix.qub.common.media.dto.library.ContentDto

interface ContentListSource : Searchable<List<ContentDto>> {
    override fun isEmptyResponse(response: List<ContentDto>?) = response.isNullOrEmpty()
}
