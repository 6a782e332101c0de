/*
 * Contract for resolving a list of reference ids into content items, with a nullable result.
 */
package app.media.entity

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto

interface EntityReferenceLookup {
    suspend fun getEntitiesByReferenceIds(referenceIds: List<String>): CommonResult<List<ContentDto>>?
}
