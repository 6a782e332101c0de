/*
 * Searches custom pages, stories, videos and video shows in one call, scoped to the profile's
 * owner.
 */
package app.search4

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.catalog.ContentListSource
import app.media.library.ContentSearch
import app.media.library.TypologySubTypology
import app.profile.ProfileSettings

class CustomPageStoryVideoSearch(
    private val qubSearchProvider: ContentSearch,
    private val appHelper: ProfileSettings,
) : ContentListSource {

    /**
     * The four typologies carry no sub-typology. The owner is read from ProfileSettings on each
     * call, so a change applies to the next search, and ALL becomes null via toOwnerValue. The
     * fixed number is 5.
     */
    override suspend fun search(searchCriteria: String): CommonResult<List<ContentDto>> =
        qubSearchProvider.searchContent(
            listOf(
                TypologySubTypology(TypologyEnum.CUSTOM_PAGE.value),
                TypologySubTypology(TypologyEnum.STORY.value),
                TypologySubTypology(TypologyEnum.VIDEO.value),
                TypologySubTypology(TypologyEnum.VIDEO_SHOW.value)
            ),
            searchCriteria,
            5,
            toOwnerValue(appHelper.owner)
        )
}
