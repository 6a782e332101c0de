/*
 * Retrofit service for listing, creating, updating and deleting a user's account profiles, plus
 * avatar and single-profile lookups. Each call is a suspending request returning a Retrofit
 * Response, with user and profile ids substituted into the path. Most bodies, and the create,
 * update and delete responses themselves, are nullable, so callers must check both.
 */
package app.userapi

import com.sydarix.qub.api.user.model.AccountProfile
import com.sydarix.qub.api.user.model.AddUpdateProfileRequestDto
import com.sydarix.qub.api.user.model.Avatar
import com.sydarix.qub.common.DefaultResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface AccountProfileApi {
    /**
     * Both the list and its entries may be null.
     */
    @GET("v1/users/{userId}/account-profiles")
    suspend fun getProfiles(
        @Path("userId") userId: String
    ): Response<List<AccountProfile?>?>

    /**
     * Avatars are fetched without any user id.
     */
    @GET("v1/users/account-profiles/avatars")
    suspend fun getAvatars(): Response<List<Avatar?>?>

    /**
     * The same request body type serves both creation and the PATCH update below.
     */
    @POST("v1/users/{userId}/account-profiles")
    suspend fun createProfile(
        @Path("userId") userId: String,
        @Body addUpdateProfileRequestDto: AddUpdateProfileRequestDto
    ): Response<AccountProfile?>?

    @PATCH("v1/users/{userId}/account-profiles/{profileId}")
    suspend fun updateProfile(
        @Path("userId") userId: String,
        @Path("profileId") profileId: String,
        @Body addUpdateProfileRequestDto: AddUpdateProfileRequestDto
    ): Response<AccountProfile?>?

    @DELETE("v1/users/{userId}/account-profiles/{profileId}")
    suspend fun deleteProfile(
        @Path("userId") userId: String,
        @Path("profileId") profileId: String
    ): Response<DefaultResponse?>?

    @GET("v1/profiles/{profileId}")
    suspend fun getProfile(
        @Path("profileId") profileId: String,
    ): Response<AccountProfile>
}
