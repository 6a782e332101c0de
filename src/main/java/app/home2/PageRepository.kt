/*
 * Contract for a suspending page load chosen by family, device and page type plus authentication
 * status. The wrapped result itself may be null.
 */
package app.home2

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.media.dto.library.PageTypeEnum

interface PageRepository {

    suspend fun loadPage(
        familyType: FamilyTypeEnum,
        deviceType: DeviceTypeEnum,
        pageType: PageTypeEnum,
        isAuthenticatedUser: Boolean
    ): CommonResult<PageDto>?
}
