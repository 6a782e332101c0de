/*
 * One suspending call keyed only by the content family; the feed, or its failure, arrives inside a
 * CommonResult.
 */
package usecase

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.FeedDto
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum

/**
 * Fetches the home feed of a content family.
 */
interface FetchHomeFeedContentUseCase {
    suspend fun execute(familyTypeEnum: FamilyTypeEnum): CommonResult<FeedDto>
}
