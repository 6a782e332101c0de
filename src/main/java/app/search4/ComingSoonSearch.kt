/*
 * Searches coming-soon videos together with video shows, scoped to the profile's owner.
 */
package app.search4

import com.sydarix.qub.api.search.model.SubTypologyEnum
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.catalog.ContentListSource
import app.media.library.ContentSearch
import app.media.library.TypologySubTypology
import app.profile.ProfileSettings

class ComingSoonSearch(
    private val qubSearchProvider: ContentSearch,
    private val appHelper: ProfileSettings,
) : ContentListSource {

    companion object {
    }

    /**
     * Only the VIDEO entry carries a sub-typology, COMING_SOON, while VIDEO_SHOW is sent with
     * none. The fixed number here is 11, unlike the 5 that the similar sources use. An owner of
     * ALL goes out as null.
     */
    override suspend fun search(searchCriteria: String): CommonResult<List<ContentDto>> =
        qubSearchProvider.searchContent(
            listOf(
                TypologySubTypology(
                    TypologyEnum.VIDEO.value,
                    SubTypologyEnum.COMING_SOON.value
                ),
                TypologySubTypology(TypologyEnum.VIDEO_SHOW.value)
            ),
            searchCriteria,
            11,
            toOwnerValue(appHelper.owner)
            )
}
