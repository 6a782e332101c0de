/*
 * Remote progression source built on ProgressionApi. Bulk fetches are split into chunked requests
 * whose results merge into one success, while single-content fetches pass straight through.
 */
package progression2

import app.progression.ProgressionRemoteApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.progression.dto.ProgressionDto
import progression.api.ProgressionApi

class ProgressionRepository(private val progressionProvider: ProgressionApi) : ProgressionRemoteApi {

    override suspend fun fetchProgressions(contentIds: List<String>): CommonResult<List<ProgressionDto>>? {
        // An empty id list never reaches the API; it yields an error result instead.
        if (contentIds.isEmpty()) return CommonResult.error(Exception())
        // Example: 250 ids give chunks of 100, 100 and 50, fetched one after another. If all
        // succeed, their data merges into one list in chunk order.
        val splitIds = contentIds.chunked(100)
        // One request per chunk of at most 100 ids; the first failed chunk is the result.
        val results = splitIds.map { progressionProvider.getProgressions(it) }
        return results.firstOrNull { it?.status != Status.SUCCESS }
            ?: CommonResult.success(results.flatMap { it?.data.orEmpty() })
    }

    override suspend fun fetchProgressionBody(contentId: String, referenceId: String): CommonResult<ProgressionDto>? =
        progressionProvider.getProgressionForContent(contentId, referenceId)

}
