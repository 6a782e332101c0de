/*
 * Declares a suspending lookup that returns a wrapped PageDto for a given FamilyTypeEnum.
 */
package app.catalog

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum

interface FamilyPageSource {
    suspend fun getFamilyPage(familyTypeEnum: FamilyTypeEnum): CommonResult<PageDto>
}
