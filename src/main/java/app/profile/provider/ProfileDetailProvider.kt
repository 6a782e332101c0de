/*
 * Wraps calls on an account-profile service in CommonResult values, for listing, creating,
 * updating and deleting profiles and for loading avatars. Each public method switches to the IO
 * dispatcher and calls the service. On success it returns the response body. On failure it returns
 * an error whose message comes from a DefaultResponse parsed out of the error body when possible,
 * and otherwise from the response message. Each public method catches Exception and returns it as
 * an error result instead of rethrowing it. getAvatar combines getProfiles and getAvatars to pick
 * an avatar image that no profile uses yet.
 */
package app.profile.provider

import app.errors.ErrorMessages
import app.userapi.AccountProfileApi
import com.google.gson.Gson
import com.sydarix.qub.api.user.model.AccountProfile
import com.sydarix.qub.api.user.model.AddUpdateProfileRequestDto
import com.sydarix.qub.api.user.model.Avatar
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.DefaultResponse
import com.sydarix.qub.common.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileDetailProvider(
    profileDetailService: AccountProfileApi,
) : UserProfileApi {

    private val profileService = profileDetailService

    /**
     * Returns an error when the service gives back null or an unsuccessful response. In the null
     * case the error's message is null as well. On success, null entries are dropped from the
     * body, and a null body gives success with null data.
     */
    private suspend fun getAccountProfilesResult(userId: String): CommonResult<List<AccountProfile>> {
        val response = profileService.getProfiles(userId)
        if (response != null && response.isSuccessful) {
            return CommonResult.success(response.body()?.filterNotNull())
        } else {
            return CommonResult.error(Exception(response?.message()))
        }
    }

    /**
     * Unlike the profile helper, this treats the response as non-null and digs the server message
     * out of the error body.
     */
    private suspend fun getAvatarsResult(): CommonResult<List<Avatar>> {
        val response = profileService.getAvatars()
        if (response.isSuccessful) {
            return CommonResult.success(response.body()?.filterNotNull())
        } else {
            val errorBody = response.errorBody()?.string()
            val apiError = errorBody?.let {
                try {
                    // If Gson throws on a body that does not fit DefaultResponse, the catch turns
                    // it into null, so the next step falls back to the response's own message.
                    Gson().fromJson(it, DefaultResponse::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            // The server message wins. A JSON error body with message "x" gives "x", and an
            // unparseable one gives response.message().
            val errorMessage = apiError?.message ?: response.message()
            return CommonResult.error(Exception(errorMessage))
        }
    }

    override suspend fun deleteProfile(
        userId: String,
        profileId: String,
    ): CommonResult<DefaultResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // The non-null assertion throws when the service returns null, and the outer catch
                // returns that exception as the error result.
                val response = profileService.deleteProfile(userId, profileId)!!
                if (response.isSuccessful) {
                    return@withContext CommonResult.success(response.body())
                } else {
                    val errorBody = response.errorBody()?.string()
                    val apiError = errorBody?.let {
                        try {
                            Gson().fromJson(it, DefaultResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    val errorMessage = apiError?.message ?: response.message()
                    return@withContext CommonResult.error(Exception(errorMessage))
                }
            } catch (e: Exception) {
                return@withContext CommonResult.error(e)
            }
        }
    }

    override suspend fun createProfile(
        userId: String,
        dto: AddUpdateProfileRequestDto,
    ): CommonResult<AccountProfile> {
        return withContext(Dispatchers.IO) {
            try {
                // A null response fails here the same way as in deleteProfile and ends in the
                // outer catch.
                val response = profileService.createProfile(userId, dto)!!
                if (response.isSuccessful) {
                    return@withContext CommonResult.success(response.body())
                } else {
                    val errorBody = response.errorBody()?.string()
                    val apiError = errorBody?.let {
                        try {
                            Gson().fromJson(it, DefaultResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    // Only createProfile passes the server message through
                    // ErrorMessages.toUserMessage. The other calls return it unchanged.
                    val errorMessage = apiError?.message?.let { ErrorMessages.toUserMessage(it) } ?: response.message()
                    return@withContext CommonResult.error(Exception(errorMessage))
                }
            } catch (e: Exception) {
                return@withContext CommonResult.error(e)
            }
        }
    }

    override suspend fun getProfiles(userId: String): CommonResult<List<AccountProfile>> {
        return withContext(Dispatchers.IO) {
            try {
                // The helper has no try around its service call, so a failure thrown there is
                // caught here and comes back as an error result.
                getAccountProfilesResult(userId)
            } catch (e: Exception) {
                return@withContext CommonResult.error(e)
            }
        }
    }

    override suspend fun getAvatars(): CommonResult<List<Avatar>> {
        return withContext(Dispatchers.IO) {
            try {
                // Same wrapping as getProfiles, for exceptions thrown inside getAvatarsResult.
                getAvatarsResult()
            } catch (e: Exception) {
                return@withContext CommonResult.error(e)
            }
        }
    }

    override suspend fun updateProfile(
        userId: String,
        profileId: String,
        dto: AddUpdateProfileRequestDto,
    ): CommonResult<AccountProfile> {
        return withContext(Dispatchers.IO) {
            try {
                // Uses the same error handling as deleteProfile, without the message mapping that
                // createProfile applies.
                val response = profileService.updateProfile(userId, profileId, dto)!!
                if (response.isSuccessful) {
                    return@withContext CommonResult.success(response.body())
                } else {
                    val errorBody = response.errorBody()?.string()
                    val apiError = errorBody?.let {
                        try {
                            Gson().fromJson(it, DefaultResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    val errorMessage = apiError?.message ?: response.message()
                    return@withContext CommonResult.error(Exception(errorMessage))
                }
            } catch (e: Exception) {
                return@withContext CommonResult.error(e)
            }
        }
    }

    // Picks the first avatar whose image is not already used by one of the user's profiles.
    override suspend fun getAvatar(userId: String): CommonResult<Avatar> {
        return withContext(Dispatchers.IO) {
            try {
                // The two loads run one after the other, each in its own IO context. Both must
                // report SUCCESS, otherwise one combined error is returned and the individual
                // messages are lost.
                val listResult = getProfiles(userId)
                val allResult = getAvatars()
                if (listResult.status == Status.SUCCESS && allResult.status == Status.SUCCESS) {
                    // Null data counts as an empty list, so a successful profile load with no body
                    // leaves every avatar free.
                    val list = listResult.data ?: emptyList()
                    val all = allResult.data ?: emptyList()
                    val usedImagePaths = list.map { profile -> profile.imagePath }
                    // find keeps the avatar list order. For example, if the profiles use image
                    // paths a and b and the avatars are a, b, c, the result is c. With avatars a
                    // and b only, none is free and the error branch below runs.
                    val freeAvatar = all.find { avatar -> !usedImagePaths.contains(avatar.imagePath) }
                    return@withContext if (freeAvatar != null) {
                        CommonResult.success(freeAvatar)
                    } else {
                        CommonResult.error(Exception("Aucun avatar trouvé"))
                    }
                } else {
                    return@withContext CommonResult.error(Exception("Erreur au moment de charger les profils ou les avatars"))
                }
            } catch (e: Exception) {
                return@withContext CommonResult.error(e)
            }
        }
    }
}
