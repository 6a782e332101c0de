/*
 * Searches stories and videos for a query, scoped to the profile's owner.
 */
package app.search4

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.catalog.ContentListSource
import app.media.library.ContentSearch
import app.media.library.TypologySubTypology
import app.profile.ProfileSettings

class StoryVideoSearch(
    private val qubSearchProvider: ContentSearch,
    private val appHelper: ProfileSettings,
) : ContentListSource {

    /**
     * Both typologies go without a sub-typology and with the fixed number 5. An owner of ALL is
     * passed as null, and other owners as their value.
     */
    override suspend fun search(searchCriteria: String): CommonResult<List<ContentDto>> =
        qubSearchProvider.searchContent(
            listOf(
                TypologySubTypology(TypologyEnum.STORY.value),
                TypologySubTypology(TypologyEnum.VIDEO.value)
            ),
            searchCriteria,
            5,
            toOwnerValue(appHelper.owner)
        )
}
