/*
 * Gives the user's region for a feed, but only when the feed is regionalized, using the region
 * code from the current auth session.
 */
package feed

import auth.AuthService
import app.user.region.fromRegionCode
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.user.UserRegionEnum
import com.sydarix.qub.toolbox.BaseViewModel
import annotations.Keep2

@Keep2
class FeedRegionResolver(
    private val authenticationService: AuthService
) : BaseViewModel() {

    fun resolveRegion(feedDto: FeedDto?): UserRegionEnum? {
        // A null feed, or one whose isRegionalized is false or null, yields null. A missing
        // session passes null to fromRegionCode.
        return if (feedDto?.isRegionalized == true) {
            fromRegionCode(authenticationService.getUserSession()?.userRegion)
        } else {
            null
        }
    }
}
