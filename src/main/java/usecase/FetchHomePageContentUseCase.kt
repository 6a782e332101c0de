/*
 * The page is picked by three enums together, family, device type and page type; the call suspends
 * and returns the page, or its failure, inside a CommonResult.
 */
package usecase

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.PageDto
import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.media.dto.library.PageTypeEnum

/**
 * Fetches the home page of a content family for a device type.
 */
interface FetchHomePageContentUseCase {
    suspend fun execute(
        familyType: FamilyTypeEnum,
        deviceTypeEnum: DeviceTypeEnum,
        pageTypeEnum: PageTypeEnum,
    ): CommonResult<PageDto>
}
