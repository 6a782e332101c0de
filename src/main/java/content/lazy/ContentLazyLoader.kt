/*
 * Declares a suspending call that takes nullable content lists, a coroutine scope and an optional
 * parent id.
 */
package content.lazy

import com.sydarix.qub.common.media.dto.library.ContentListDto
import kotlinx.coroutines.CoroutineScope

interface ContentLazyLoader {
    suspend fun loadLazily(contentToLazyLoad: List<ContentListDto>?, coroutineScope: CoroutineScope, parentId: String? = null): List<ContentListDto>
}
