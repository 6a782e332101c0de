/*
 * Runs one content search limited to channels, videos, video shows and stories, scoped to the
 * profile's owner.
 */
package app.search4

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.catalog.ContentListSource
import app.media.library.ContentSearch
import app.media.library.TypologySubTypology
import app.profile.ProfileSettings

class ChannelVideoShowStorySearch(
    private val qubSearchProvider: ContentSearch,
    private val appHelper: ProfileSettings,
) : ContentListSource {

    /**
     * Each typology is wrapped without a sub-typology. The owner is read from ProfileSettings on
     * every call; an owner of ALL is sent as null through toOwnerValue, and any other owner is
     * sent as its value. The number 5 is fixed for this search.
     */
    override suspend fun search(searchCriteria: String): CommonResult<List<ContentDto>> =
        qubSearchProvider.searchContent(
            listOf(
                TypologySubTypology(TypologyEnum.CHANNEL.value),
                TypologySubTypology(TypologyEnum.VIDEO.value),
                TypologySubTypology(TypologyEnum.VIDEO_SHOW.value),
                TypologySubTypology(TypologyEnum.STORY.value)
            ),
            searchCriteria,
            5,
            toOwnerValue(appHelper.owner)
        )
}
