package app.slug4

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.SlugAppSchemeSupportedDto

/**
 * Callers need a coroutine; both success and failure arrive wrapped in CommonResult.
 */
interface SlugResolver {

    /**
     * Retrieves slug information for the given URL.
     *
     * @param url The URL to resolve
     * @return CommonResult containing SlugAppSchemeSupportedDto on success, or error information on failure
     */
    suspend fun resolveSlug(url: String): CommonResult<SlugAppSchemeSupportedDto>
}
