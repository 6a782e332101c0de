/*
 * Declares a suspending search by query string, typology and optional subtypology that returns a
 * wrapped list of ContentDto.
 */
package app.catalog

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.ContentDto

interface SearchSource {
    suspend fun search(
        query: String,
        typology: TypologyEnum,
        subTypology: String?,
    ): CommonResult<List<ContentDto>>
}
