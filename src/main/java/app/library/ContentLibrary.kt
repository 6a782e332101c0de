package app.library

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.library.LibraryState
import com.sydarix.qub.common.media.dto.library.ContentDto
import lw.z_2
import qz.b0_2

interface ContentLibrary {

    val state: b0_2<z_2<ContentDto, LibraryState>>

    suspend fun add(contentDto: ContentDto): CommonResult<Boolean>

    suspend fun remove(contentDto: ContentDto): CommonResult<Boolean>

    suspend fun addContents(contentList: List<ContentDto>): CommonResult<Map<ContentDto, Boolean>>

    /**
     * Unlike add and remove, this is not a suspend function and returns no result. It also accepts
     * a null list.
     */
    fun removeContents(contents: List<ContentDto>?)

    fun clear()
}
