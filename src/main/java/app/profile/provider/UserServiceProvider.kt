/*
 * Adapts UserStatusApi to ProviderApi by running each call on the IO dispatcher and turning thrown
 * exceptions into CommonResult errors. Failed responses raise no exception, so neither method sees
 * them as a thrown error.
 */
package app.profile.provider

import app.userapi.UserStatusApi
import catalog.ProviderApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.user.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserServiceProvider(private val userService: UserStatusApi) : ProviderApi {

    override suspend fun getProviderCount(): CommonResult<Int> {

        return withContext(Dispatchers.IO) {

            return@withContext try {

                val response = userService.checkStatus()

                // The count is the response's status code, not a value from its body, and failure
                // codes are also returned as success.
                CommonResult.success(response.code())
            } catch (e: Exception) {

                CommonResult.error(e)
            }
        }

    }

    override suspend fun getUserProviders(userId: String, providerId: String): CommonResult<List<Provider>> {

        return withContext(Dispatchers.IO) {

            return@withContext try {

                val response = userService.getProviders(userId, providerId)
                if (response.isSuccessful) {
                    // Null entries are dropped, and a null body yields success holding null.
                    CommonResult.success(response.body()?.filterNotNull())
                } else {
                    CommonResult.error(Exception(response.message()))
                }
            } catch (e: Exception) {

                CommonResult.error(e)
            }
        }
    }


}
