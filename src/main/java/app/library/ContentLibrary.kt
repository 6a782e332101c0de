/*
 * Declares a content library: suspending add and remove calls report success through CommonResult,
 * and state publishes contents paired with their LibraryState.
 */
package app.library

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.library.LibraryState
import com.sydarix.qub.common.media.dto.library.ContentDto
import kotlin.Pair
import kotlinx.coroutines.flow.SharedFlow

interface ContentLibrary {

    val state: SharedFlow<Pair<ContentDto, LibraryState>>

    suspend fun add(contentDto: ContentDto): CommonResult<Boolean>

    suspend fun remove(contentDto: ContentDto): CommonResult<Boolean>

    /**
     * The result is keyed by content, so equal entries in the input list share one map entry.
     */
    suspend fun addContents(contentList: List<ContentDto>): CommonResult<Map<ContentDto, Boolean>>

    fun removeContents(contents: List<ContentDto>?)

    fun clear()
}
