/*
 * Callback contract through which a single ContentDto is delivered to a listener.
 */
package app.library4

import com.sydarix.qub.common.media.dto.library.ContentDto

interface ContentListener {
    fun onContent(content: ContentDto)
}
