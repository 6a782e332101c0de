/*
 * Suspends while the user's current entity under a parent id is fetched; the result may be null.
 */
package currententity

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.progression.dto.CurrentEntityDto

/**
 * The content of a parent (a show, a series) where the user's progression stands.
 */
interface CurrentEntityQuery {
    suspend fun fetchCurrentEntity(parentId: String): CommonResult<CurrentEntityDto>?
}
