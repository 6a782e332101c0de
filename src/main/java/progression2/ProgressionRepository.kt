package progression2

import app.progression.ProgressionRemoteApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.progression.dto.ProgressionDto
import progression.api.ProgressionApi

class ProgressionRepository(private val progressionProvider: ProgressionApi) : ProgressionRemoteApi {

    override suspend fun fetchProgressions(contentIds: List<String>): CommonResult<List<ProgressionDto>>? {
        if (contentIds.isEmpty()) return CommonResult.error(Exception())
        val splitIds = contentIds.chunked(100)
        return progressionProvider.fetchProgressions(splitIds)
    }

    override suspend fun fetchProgressionBody(contentId: String, referenceId: String): CommonResult<ProgressionDto>? =
        progressionProvider.fetchProgressionBody(contentId, referenceId)

}
