/*
 * Looks up a user's provider records through ProviderApi and turns the reply into a CommonResult
 * holding one account URL, passing the exception of a failed reply through unchanged.
 */
package media.provider

import app.usecase.FetchAccountUrlUseCase
import catalog.ProviderApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status

class FetchProviderAccountUrlUseCase(
    private val userServiceProvider: ProviderApi
) : FetchAccountUrlUseCase {
    override suspend fun fetchAccountUrl(
        userId: String,
        providerId: String
    ): CommonResult<String> {
        return userServiceProvider.getUserProviders(
            userId,
            providerId,
        ).let { providerDto ->
            if (providerDto.status == Status.SUCCESS)
                // Only the first record is used; a null list, an empty list or a null accountUrl
                // all give success with an empty string.
                CommonResult.success(providerDto.data?.getOrNull(0)?.accountUrl ?: "")
            else CommonResult.error(providerDto.exception)
        }
    }
}
