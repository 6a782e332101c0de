/*
 * Adapts the progression API to the current-entity query. A fetch for a parent id goes straight to
 * ProgressionApi.getCurrentEntity, and its result is returned as is, null included.
 */
package progression2

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.progression.dto.CurrentEntityDto
import currententity.CurrentEntityQuery
import progression.api.ProgressionApi

class CurrentEntityFetcher(private val progressionProvider: ProgressionApi) : CurrentEntityQuery {

    override suspend fun fetchCurrentEntity(parentId: String): CommonResult<CurrentEntityDto>? =
        progressionProvider.getCurrentEntity(parentId)
}
