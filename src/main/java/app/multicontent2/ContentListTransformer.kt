/*
 * Suspendable rewrite of a possibly null content list into another, also possibly null.
 */
package app.multicontent2

import com.sydarix.qub.common.media.dto.library.ContentListDto

interface ContentListTransformer {
    suspend fun transform(listToTransform : List<ContentListDto>?): List<ContentListDto>?
}
