package catalog

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.user.Provider

interface ProviderApi {

    //fetch user providers
    suspend fun getUserProviders(
        userId: String,
        providerId: String,
    ): CommonResult<List<Provider>>

    /**
     * Returns the HTTP status code of the user status check, wrapped in a CommonResult.
     */
    suspend fun getProviderCount(): CommonResult<Int>
}
