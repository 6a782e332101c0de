/*
 * Declares progression lookups for content and parent entities; all but getProgression suspend and
 * return a nullable CommonResult.
 */
package progression.api

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.progression.dto.CurrentEntityDto
import com.sydarix.qub.common.progression.dto.ProgressionDto

interface ProgressionApi {
    suspend fun getProgressionForContent(contentId: String, referenceId:String): CommonResult<ProgressionDto>?
    suspend fun getCurrentEntity(parentContentId: String): CommonResult<CurrentEntityDto>?
    fun getProgression(referenceId:String) :  ProgressionDto?
    suspend fun getProgressions(contentIds: List<String>): CommonResult<List<ProgressionDto>>?
}
