/*
 * Fetches one content entity by slug or id through the remote entity API and wraps the outcome in
 * a CommonResult. getEntityDetails chooses the lookup key, and both private helpers pass into
 * getEntityDetailsResponse, which performs the call and maps the reply. Exceptions at each level
 * are logged and returned as error results instead of being thrown.
 */
package app.content2

import api.content.EntityApi
import app.content.mapping2.toContentDto
import app.logging.Logger2
import catalog.EntityDetailsApi
import com.sydarix.qub.cds.android.service.SchemaEnum
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto

class CdsEntityDetailProvider(
    private val qubContentDeliveryService: EntityApi,
    private val loggerService: Logger2
) : EntityDetailsApi {

    override suspend fun <T : ContentDto> getEntityDetails(
        pagination: Boolean?,
        id: String?,
        slug: String?,
        offset: Int?,
        count: Int?,
        schema: String?,
        isAuthenticatedUser: Boolean
    ): CommonResult<T> {
        try {
            return when {
                // Slug takes precedence, so when both slug and id are non-empty, only the slug is
                // sent and the id is ignored.
                !slug.isNullOrEmpty() -> {
                    getEntityDetailsBySlug(slug = slug, isAuthenticatedUser = isAuthenticatedUser, schema = schema)
                }
                !id.isNullOrEmpty() -> {
                    getEntityDetailsById(id = id, isAuthenticatedUser = isAuthenticatedUser, schema = schema)
                }
                else -> {
                    // Reached when both keys are null or empty, and the service is not called at
                    // all.
                    CommonResult.error(Exception("At least one of SLUG and Id must not be null or empty"))
                }
            }
        } catch (ex: Exception) {
            loggerService.logThrowable(ex)
            return CommonResult.error(ex)
        }
    }

    private suspend fun <T : ContentDto> getEntityDetailsById(
        id: String,
        isAuthenticatedUser: Boolean,
        schema: String? = null
    ): CommonResult<T> {
        return try {
            getEntityDetailsResponse(isAuthenticatedUser, id = id, schema = schema)
        } catch (ex: Exception) {
            loggerService.logThrowable(ex)
            CommonResult.error<T>(ex)
        }
    }

    private suspend fun <T : ContentDto> getEntityDetailsBySlug(
        slug: String,
        isAuthenticatedUser: Boolean,
        schema: String? = null
    ): CommonResult<T> {
        return try {
            getEntityDetailsResponse(isAuthenticatedUser, slug = slug, schema = schema)
        } catch (ex: Exception) {
            loggerService.logThrowable(ex)
            CommonResult.error<T>(ex)
        }
    }

    private suspend fun <T : ContentDto> getEntityDetailsResponse(
        isAuthenticatedUser: Boolean,
        slug: String? = null,
        id: String? = null,
        schema: String? = null
    ): CommonResult<T> {
        // The service receives exactly one of slug or id, with the other left null, and a null
        // schema falls back to the PRESENTATION value.
        val response = qubContentDeliveryService.getEntity(
            slug,
            id,
            schema ?: SchemaEnum.PRESENTATION.value,
            isAuthenticatedUser
        )

        return if (response?.isSuccessful == true) {
            // A success with a null body produces a success holding null rather than an error.
            CommonResult.success(response.body()?.toContentDto() as? T?)
        } else {
            // A null response produces an error whose exception message is also null.
            CommonResult.error(Exception(response?.message()))
        }
    }

    companion object

}
