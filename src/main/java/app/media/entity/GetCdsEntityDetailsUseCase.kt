/*
 * Fetches entity details by id, slug and schema from EntityDetailsApi, telling it whether the
 * session token is still unexpired. It then runs the inherited processContent on any returned data
 * before returning it. Unlike the slug-based use case, progression is applied here whatever the
 * token state.
 */
package app.media.entity

import app.progression.ProgressionRemoteApi
import auth.AuthService
import catalog.EntityDetailsApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto
import usecase.CdsEntityDetailsUseCase

class GetCdsEntityDetailsUseCase(
    private val cdsEntityDetailProvider: EntityDetailsApi,
    progressionUseCase: ProgressionRemoteApi,
    private val authenticationService: AuthService
) : BaseEntityProgressionUseCase(progressionUseCase), CdsEntityDetailsUseCase {
    override suspend fun <T : ContentDto> execute(
        slug: String?,
        id: String?,
        schema: String?
    ): CommonResult<T> {
        val result = cdsEntityDetailProvider.getEntityDetails<T>(
            id = id, slug = slug, schema = schema,
            isAuthenticatedUser = authenticationService.isTokenExpired().not()
        )

        result.data?.let { data ->
            processContent(
                data = data
            )
        }

        // A new CommonResult is built from the same status, data and exception, and that data has
        // already been mutated by processContent.
        return CommonResult(result.status, result.data, result.exception)
    }
}
