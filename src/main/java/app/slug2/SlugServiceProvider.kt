/*
 * Resolves a URL's app-scheme support by calling the slug API and wrapping the mapped response
 * body in a CommonResult.
 */
package app.slug2

import app.slug.toDto
import app.slug3.SlugApi
import app.slug4.SlugResolver
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.SlugAppSchemeSupportedDto

class SlugServiceProvider(
    private val slugService: SlugApi
) : SlugResolver {
    override suspend fun resolveSlug(url: String): CommonResult<SlugAppSchemeSupportedDto> {

        val slugResult = slugService.fetchSlugSupport(url)

        return if (slugResult?.isSuccessful == true) {
            val slugAppSchemeSupportedDto =
                slugResult.body()?.toDto()
            // A successful response whose body is missing, or maps to null, still yields an error
            // that carries the HTTP message.
            slugAppSchemeSupportedDto?.let {
                CommonResult.success(
                    it
                )
            } ?: CommonResult.error(
                Exception(slugResult.message())
            )
        } else {
            // A null response also counts as a failure, and its error message is then null.
            CommonResult.error(
                Exception(slugResult?.message())
            )
        }

    }
}
