/*
 * Contract for suspending feed loads by family type and authentication status, returning a result
 * that may be null.
 */
package app.home2

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum

interface FeedRepository {

    suspend fun loadFeed(
        isAuthenticatedUser: Boolean,
        familyType: FamilyTypeEnum
    ): CommonResult<FeedDto>?
}
