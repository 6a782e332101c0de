/*
 * Searches a single typology, optionally narrowed by one sub-typology, scoped to the profile's
 * owner.
 */
package app.search4

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto
import app.catalog.SearchSource
import app.media.library.ContentSearch
import app.profile.ProfileSettings

class TypologySearch(
    private val qubSearchProvider: ContentSearch,
    private val appHelper: ProfileSettings,
) : SearchSource {

    /**
     * A null subTypology is passed on as null rather than as an empty list; otherwise it becomes a
     * one-item list. The fixed number is 100.
     */
    override suspend fun search(query: String, typology: TypologyEnum, subTypology: String?):
            CommonResult<List<ContentDto>> =
        qubSearchProvider.searchContentByTypologies(
            listOf(typology.value),
            subTypology?.let { listOf(it) },
            query,
            100,
            toOwnerValue(appHelper.owner)
        )
}
