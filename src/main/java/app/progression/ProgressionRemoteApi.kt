/*
 * Suspending remote lookups of progression DTOs, one by content and reference id or several by
 * content ids, each result nullable.
 */
package app.progression

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.progression.dto.ProgressionDto

interface ProgressionRemoteApi {

    suspend fun fetchProgressionBody(
        contentId: String,
        referenceId: String
    ): CommonResult<ProgressionDto>?

    suspend fun fetchProgressions(
        contentIds: List<String>
    ): CommonResult<List<ProgressionDto>>?

}
