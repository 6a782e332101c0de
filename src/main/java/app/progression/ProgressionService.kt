/*
 * Suspending operations fetch one or several progression bodies, fetch the current entity under a
 * parent id and save a progression, each returning a nullable CommonResult; getCachedProgression
 * instead reads by reference id without suspending.
 */
package app.progression

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.progression.CurrentEntityBody
import com.sydarix.qub.common.progression.ProgressionBody

interface ProgressionService {

    suspend fun fetchProgressionBody(
        contentId: String,
        referenceId: String
    ): CommonResult<ProgressionBody>?

    suspend fun fetchProgressionBodies(
        contentIds: List<String>
    ): CommonResult<List<ProgressionBody>>?

    suspend fun fetchCurrentEntity(
        parentId: String
    ): CommonResult<CurrentEntityBody>?

    suspend fun saveProgression(
        progression: ProgressionBody
    ): CommonResult<Boolean>?

    fun getCachedProgression(referenceId: String): ProgressionBody?

}
