/*
 * Declares a suspending load of the PageDto for one family type.
 */
package app.media.library

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum

interface FamilyPageLoader {
    /**
     * The nullable return type lets an implementation give back no CommonResult at all.
     */
    suspend fun loadFamilyPage(familyTypeEnum: FamilyTypeEnum, isAuthenticatedUser: Boolean): CommonResult<PageDto>?
}
