/*
 * Callback contract for reporting that a single ContentDto was selected.
 */
package app.multicontent.adapter

import com.sydarix.qub.common.media.dto.library.ContentDto

interface ContentSelectionListener {
    fun onContentSelected(content: ContentDto)
}
