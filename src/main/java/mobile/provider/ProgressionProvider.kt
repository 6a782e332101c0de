/*
 * Adapts ProgressionService calls to the ProgressionApi contract, mapping service models to DTOs
 * with the app.mapping extensions. The three suspend methods fetch remotely and wrap the outcome
 * in CommonResult: status SUCCESS gives a success carrying the mapped data, and anything else
 * gives an error carrying the result's exception. getProgression instead reads the service cache
 * synchronously and returns a plain nullable DTO.
 */
package mobile.provider

import app.mapping.toCurrentEntityDto
import app.mapping.toProgressionDto
import app.progression.ProgressionService
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.progression.dto.CurrentEntityDto
import com.sydarix.qub.common.progression.dto.ProgressionDto
import progression.api.ProgressionApi

class ProgressionProvider(
    private val progressionService: ProgressionService
) : ProgressionApi {

    override suspend fun getProgressionForContent(contentId: String, referenceId: String): CommonResult<ProgressionDto> {
        val result = progressionService.fetchProgressionBody(contentId, referenceId)

        // A null result also lands in the error branch, since null?.status is never SUCCESS; a
        // successful result with null data yields a success holding null.
        return if (result?.status == Status.SUCCESS) {
            CommonResult.success(
                result?.data?.let {
                    it.toProgressionDto()
                }
            )
        } else {
            // Map error
            CommonResult.error(
                result?.exception
            )
        }
    }

    override suspend fun getCurrentEntity(parentContentId: String): CommonResult<CurrentEntityDto> {
        val result = progressionService.fetchCurrentEntity(parentContentId)

        return if (result?.status == Status.SUCCESS) {
            CommonResult.success(
                result?.data?.let {
                    it.toCurrentEntityDto()
                }
            )
        } else {
            // Map error
            CommonResult.error(
                result?.exception
            )
        }
    }

    /**
     * Returns null when the cache holds nothing for referenceId.
     */
    override fun getProgression(referenceId: String): ProgressionDto? {
        return progressionService.getCachedProgression(referenceId)?.let {
            it.toProgressionDto()
        }
    }

    override suspend fun getProgressions(contentIds: List<String>): CommonResult<List<ProgressionDto>> {
        val result = progressionService.fetchProgressionBodies(contentIds)

        // Unlike the single-item methods, missing data on success becomes an empty list rather
        // than null.
        return if (result?.status == Status.SUCCESS) {
            CommonResult.success(
                result?.data?.map {
                    it.toProgressionDto()
                } ?: emptyList()
            )
        } else {
            // Map error
            CommonResult.error(
                result?.exception
            )
        }
    }
}
