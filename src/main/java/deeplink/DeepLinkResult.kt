/*
 * Carries a filter's outcome: content to open, items to play and the type that decides how to act,
 * plus an optional url, native link kind and embargo value.
 */
package deeplink

import com.sydarix.qub.common.deeplink.DeepLinkType
import com.sydarix.qub.common.deeplink.NativeLinkType
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.library.ContentDto

class DeepLinkResult
    (
    val navigateDto: ContentDto? = null,
    val playDto: List<MediaItem>? = null,
    val type: DeepLinkType,
    val url: String? = null,
    val nativeLinkType: NativeLinkType? = null,
    val bypassEmbargo: String? = null,
    private var appPackageName: String? = null,
    private var appScheme: String? = null,
)
