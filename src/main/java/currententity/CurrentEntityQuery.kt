package currententity

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.progression.dto.CurrentEntityDto

/**
 * The entity of a parent content (a series, a show) the user is at: the video to resume and how
 * far into it.
 */
interface CurrentEntityQuery {
    suspend fun fetchCurrentEntity(parentId: String): CommonResult<CurrentEntityDto>?
}
