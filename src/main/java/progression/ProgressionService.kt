/*
 * Fetches, caches and sends progression records for the signed-in user through a remote client.
 * Each public call runs its network work on the injected dispatcher and turns any thrown exception
 * into an error result. A missing or unsuccessful response becomes an error carrying the response
 * message. Progression is kept as JSON in the preference store under a key made from the reference
 * id plus the user and profile ids when present. Saving writes that cache before sending, and a
 * single fetch compares the cached value with the server's.
 */
package progression

import android.text.TextUtils
import api.ServiceApiClient
import app.progression.ProgressionJson
import app.progression.ProgressionJson.Companion.toJson
import auth.AuthService
import app.prefs.PreferenceStore
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.progression.CurrentEntityBody
import com.sydarix.qub.common.progression.ProgressionBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgressionService(
    private val qubProgressionService: ServiceApiClient,
    private val propertiesService: PreferenceStore,
    private val authenticationService: AuthService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): app.progression.ProgressionService {

    override suspend fun fetchProgressionBody(
        contentId: String,
        referenceId: String
    ): CommonResult<ProgressionBody> = withContext(dispatcher) {
        try {
            getProgressionResult(contentId, referenceId)
        } catch (e: Exception) {
            CommonResult.error(e)
        }
    }

    /**
     * The key depends on the current session and profile, so an entry written while signed out is
     * not found after sign-in. A stored null is passed to the parser as an empty string.
     */
    override fun getCachedProgression(referenceId: String): ProgressionBody? {
        val cacheKey = buildCacheKey(referenceId)
        val json = propertiesService.getNullableString(cacheKey, "")
        return ProgressionJson.parseProgression(json ?: "")
    }

    override suspend fun fetchProgressionBodies(contentIds: List<String>): CommonResult<List<ProgressionBody>> = withContext(dispatcher) {
        try {
            getProgressionByIdsResult(contentIds)
        } catch (e: Exception) {
            CommonResult.error(e)
        }
    }

    /**
     * The cache is written on the caller's context before the network call. The local copy is
     * updated even when the send later fails or throws.
     */
    override suspend fun saveProgression(body: ProgressionBody): CommonResult<Boolean> {
        cacheProgression(body)
        return withContext(dispatcher) {
            try {
                sendProgressionResult(body)
            } catch (e: Exception) {
                CommonResult.error(e)
            }
        }
    }

    override suspend fun fetchCurrentEntity(parentId: String): CommonResult<CurrentEntityBody> = withContext(dispatcher) {
        try {
            getContentForUserProgressionByParentIdResult(parentId)
        } catch (e: Exception) {
            CommonResult.error(e)
        }
    }

    private suspend fun getContentForUserProgressionByParentIdResult(parentId: String): CommonResult<CurrentEntityBody> {
        val entityResponse = qubProgressionService.getContentForUserProgressionByParentId(parentId)
        // Comparing with true also covers a null response, which yields an error whose message is
        // null.
        return if (entityResponse?.isSuccessful == true) {
            CommonResult.success(entityResponse.body())
        } else {
            CommonResult.error(Exception(entityResponse?.message()))
        }
    }

    private companion object {
        private const val PROGRESSION_CACHE_KEY = "progression_"
        private const val ACCOUNT_PROFILE_ID = "ACCOUNT_PROFILE_ID"
    }

    /**
     * For reference "r1", user uuid "u9" and profile "p2", this builds "progression_r1_u9_p2".
     * With no session and no profile it builds "progression_r1".
     */
    private fun buildCacheKey(referenceId: String): String {
        val userId = authenticationService.getUserSession()?.uuid
        val profileId = propertiesService.getNullableString(ACCOUNT_PROFILE_ID, "")
        val builder = StringBuilder()
        builder.append(PROGRESSION_CACHE_KEY)
        builder.append(referenceId)
        if (!userId.isNullOrBlank()) {
            builder.append("_")
            builder.append(userId)
        }
        if (!profileId.isNullOrBlank()) {
            builder.append("_")
            builder.append(profileId)
        }
        return  builder.toString()
    }

    private suspend fun getProgressionByIdsResult(contentIds: List<String>): CommonResult<List<ProgressionBody>> {
        val userSession = authenticationService.getUserSession()
        val userId = userSession?.uuid

        // Without a session uuid, no request is made and the null response falls through to the
        // error branch.
        val progressionResponse = if (userSession != null && userId != null) {
            // Ids are sent as one comma-separated string: ["a","b"] becomes "a,b", and an empty
            // list becomes "".
            qubProgressionService.getProgressionByIds(userId, TextUtils.join(",", contentIds))
        } else {
            null
        }
        return if (progressionResponse?.isSuccessful == true) {
            CommonResult.success(progressionResponse.body())
        } else {
            CommonResult.error(Exception(progressionResponse?.message()))
        }
    }

    private suspend fun getProgressionResult(contentId: String, referenceId: String): CommonResult<ProgressionBody> {
        val cachedBody = getCachedProgression(referenceId)
        // A missing cache entry or missing progress counts as 0. Any cached value above 0 can then
        // beat a server value of 0.
        val cachedProgress = cachedBody?.progress?.toFloat() ?: 0f

        val userSession = authenticationService.getUserSession()
        val userId = userSession?.uuid

        val progressionResponse = if (userSession != null && userId != null) {
            qubProgressionService.getProgression(userId, contentId)
        } else {
            null
        }
        return if (progressionResponse?.isSuccessful == true) {
            var body = progressionResponse.body()
            // For example, a cached value of 0.6 against a server value of 0.4 returns the cached
            // body. With equal values, the server body is kept.
            val progress = body?.progress?.toFloat() ?: 0f
            // The locally cached progression wins when it is further ahead than the server's
            if (cachedProgress > progress) body = cachedBody
            CommonResult.success(body)
        } else {
            // On any failure, including having no session, a cached body is returned as success.
            // An error is returned only when nothing is cached.
            if (cachedBody != null) {
                return CommonResult.success(cachedBody)
            }
            CommonResult.error(Exception(progressionResponse?.message()))
        }
    }

    private suspend fun sendProgressionResult(progression: ProgressionBody): CommonResult<Boolean> {
        val userSession = authenticationService.getUserSession()
        val userId = userSession?.uuid

        val sendServerResult = if (userSession != null && userId != null) {
            // The single record is sent as a one-element list.
            qubProgressionService.sendProgression(userId, listOf(progression))
        } else {
            null
        }
        return if (sendServerResult?.isSuccessful == true) {
            CommonResult.success(true)
        } else {
            CommonResult.error(Exception(sendServerResult?.message()))
        }
    }

    private fun cacheProgression(body: ProgressionBody) {
        val referenceId = body.referenceId
        // A body with a null or blank reference id is not cached, but saveProgression still sends
        // it. A null JSON result also skips the write.
        if (!referenceId.isNullOrBlank()) {
            val cacheKey = buildCacheKey(referenceId)
            val json = body.toJson()
            if (json != null) {
                propertiesService.putString(cacheKey, json)
            }
        }
    }

}
