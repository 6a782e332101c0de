/*
 * Searches audio shows, audio, stories and videos owned by RADIO, whatever the profile's owner
 * setting is.
 */
package app.search4

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.catalog.ContentListSource
import app.media.library.ContentSearch
import app.media.library.TypologySubTypology

/**
 * Takes no ProfileSettings, unlike the other sources, because the owner is fixed.
 */
class RadioSearch(
    private val qubSearchProvider: ContentSearch
) : ContentListSource {

    companion object {
    }

    /**
     * toOwnerValue(RADIO) yields RADIO's value and never null, since only ALL maps to null. The
     * number 5 is fixed.
     */
    override suspend fun search(searchCriteria: String): CommonResult<List<ContentDto>> =
        qubSearchProvider.searchContent(
            listOf(
                TypologySubTypology(TypologyEnum.AUDIO_SHOW.value),
                TypologySubTypology(TypologyEnum.AUDIO.value),
                TypologySubTypology(TypologyEnum.STORY.value),
                TypologySubTypology(TypologyEnum.VIDEO.value)
            ),
            searchCriteria, 5,
            toOwnerValue(ContentOwnerEnum.RADIO)
        )
}
