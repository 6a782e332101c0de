/*
 * Declares a lookup that maps an optional slug and source to a style.
 */
package style

import com.sydarix.qub.common.media.dto.StyleDto

interface StyleProvider {
    fun getStyle(slug: String? = null, source: String? = null, isFirstCard: Boolean = false): StyleDto?
}
