/*
 * Adapts ContentApi to EntityReferenceLookup. It passes the reference ids straight to
 * getContentsByIds and returns that result unchanged, including a null result.
 */
package app.media.entity

import catalog.ContentApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto

class ReferenceIdsEntityDetailsAdapter(
    private val entityDetailProvider: ContentApi
) :
    EntityReferenceLookup {

    override suspend fun getEntitiesByReferenceIds(referenceIds: List<String>): CommonResult<List<ContentDto>>? {
        return entityDetailProvider.getContentsByIds(
            referenceIds = referenceIds
        )
    }
}
