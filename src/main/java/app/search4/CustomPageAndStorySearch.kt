/*
 * Searches custom pages and stories for a query, scoped to the profile's owner.
 */
package app.search4

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.catalog.ContentListSource
import app.media.library.ContentSearch
import app.media.library.TypologySubTypology
import app.profile.ProfileSettings

class CustomPageAndStorySearch(
    private val qubSearchProvider: ContentSearch,
    private val appHelper: ProfileSettings,
) : ContentListSource {
    /**
     * Both typologies are sent without a sub-typology. The fixed number is 100, larger than the 5
     * that the story-and-video sources use. An owner of ALL is sent as null, and any other owner
     * as its value.
     */
    override suspend fun search(searchCriteria: String): CommonResult<List<ContentDto>> =
        qubSearchProvider.searchContent(
            listOf(
                TypologySubTypology(TypologyEnum.CUSTOM_PAGE.value),
                TypologySubTypology(TypologyEnum.STORY.value)
            ),
            searchCriteria,
            100,
            toOwnerValue(appHelper.owner)
        )
}
