/*
 * Declares reading all stored ContentDto items and adding them one at a time.
 */
package app.library.store

import com.sydarix.qub.common.media.dto.library.ContentDto

interface ContentStore {
    fun getContents(): List<ContentDto>
    fun addContent(content: ContentDto)
}
