package app.usecase

import com.sydarix.qub.common.CommonResult

/** Gives the URL of the user's account page at a content provider. */
interface FetchAccountUrlUseCase {
    suspend fun fetchAccountUrl(userId: String, providerId: String): CommonResult<String>
}
