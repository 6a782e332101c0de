/*
 * Declares suspending content searches by typology, a query string, a result limit and an optional
 * owner, each returning a CommonResult of ContentDto lists.
 */
package app.media.library

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.ContentDto

interface ContentSearch {

    suspend fun searchContentByTypologies(
        typologies: List<String>,
        subTypologies: List<String>?,
        query: String,
        limit: Int,
        owner: String?
    ): CommonResult<List<ContentDto>>

    /**
     * Each pair keeps a typology with its own optional sub-typology instead of two separate lists.
     */
    suspend fun searchContent(
        typologiesSubTypologies: List<TypologySubTypology>,
        query: String,
        limit: Int,
        owner: String?
    ): CommonResult<List<ContentDto>>
}
