/*
 * Fetches content from the remote content service and returns every outcome as a CommonResult, so
 * failures do not escape as exceptions. Each public method calls a private helper that queries the
 * service and maps a successful body to content DTOs. Exceptions are logged and returned as error
 * results. Detail lookups need a slug or idPfu and pick the endpoint by whether a user region is
 * known.
 */
package app.provider2

import app.logging.Logger2
import app.mapper.toContentDtoByType
import app.mapper.toContentDtos
import catalog.ContentApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.EntityDetailsParams
import com.sydarix.qub.common.media.dto.library.ContentDto
import content.api.ContentService
import retrofit2.Response

class EntityDetailProvider(
    private val qubService: ContentService,
    private val loggerService: Logger2
): ContentApi {
    companion object {}
    /**
     * True when at least one of slug or idPfu is non-empty; for example, slug null and idPfu ""
     * gives false.
     */
    private fun hasSearchIdentifier(params: EntityDetailsParams): Boolean = !(params.slug.isNullOrEmpty() && params.idPfu.isNullOrEmpty())
    private suspend fun getEntitiesByReferenceIdsResult(referenceIds: List<String>): CommonResult<List<ContentDto>> {
        val response = qubService.postVideoPresentation(referenceIds)
        return when {
            // A null response and a non-2xx status both become an error whose message is the
            // response message, which is null when there was no response.
            response?.isSuccessful == true -> CommonResult.Companion.success(response.body()?.toContentDtos())
            else -> CommonResult.Companion.error(Exception(response?.message()))
        }
    }

    override suspend fun getContentsByIds(referenceIds: List<String>): CommonResult<List<ContentDto>> = try {
        getEntitiesByReferenceIdsResult(referenceIds)
    } catch (e: Exception) {
        // Exceptions from the service call or the DTO mapping are logged, then returned as an
        // error result.
        loggerService.logThrowable(e)
        CommonResult.error(e)
    }

    private suspend fun <T : ContentDto> getEntityDetailsResponse(params: EntityDetailsParams): CommonResult<T> {
        val userRegionEnum = params.userRegionEnum
        // Si une région est connue, on essaie d'abord getEntityBySlug
        val response =
            if (userRegionEnum != null) {
                qubService.getEntityBySlug(
                    id = params.idPfu,
                    slug = params.slug,
                    addProgress = params.addProgress,
                    limit = params.limit,
                    offset = params.offset,
                    mode = params.modeEnum?.value,
                    bypassEmbargo = params.bypassEmbargo,
                    regionCode = userRegionEnum.regionCode,
                    isAuthenticatedUser = params.isAuthenticatedUser
                )
            } else {
                // Only a null result from getEntityBySlug falls back to getEntity; a non-null
                // failed response is returned as an error without retrying.
                null
            } ?:
                // Sans région, ou si la réponse est nulle : utiliser getEntity
                qubService.getEntity(
                    id = params.idPfu,
                    parentId = params.parentId,
                    slug = params.slug,
                    addProgress = params.addProgress,
                    limit = params.limit,
                    offset = params.offset,
                    mode = params.modeEnum?.value,
                    bypassEmbargo = params.bypassEmbargo,
                    isAuthenticatedUser = params.isAuthenticatedUser)

        return when {
            // The success result carries null when the body is empty or the mapped DTO is not a T.
            response?.isSuccessful == true -> CommonResult.Companion.success(response.body()?.toContentDtoByType() as? T)
            else -> CommonResult.Companion.error(Exception(response?.message()))
        }
    }

    override suspend fun <T : ContentDto> getContentDetails(params: EntityDetailsParams): CommonResult<T> = try {
        // Without an identifier, no request is made and an error result is returned directly.
        if (hasSearchIdentifier(params)) getEntityDetailsResponse(params)
        else CommonResult.Companion.error<T>(Exception("At least one of slug and idPfu must not be null or empty"))
    } catch (e: Exception) {
        loggerService.logThrowable(e)
        CommonResult.Companion.error<T>(e)
    }
}
