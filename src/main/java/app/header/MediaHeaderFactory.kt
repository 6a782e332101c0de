/*
 * Chooses the header fragment for a list of media types. Any type in the video parent filter's ALL
 * set yields a MilaLinFragment, otherwise a podcast episode yields an AudioHeaderFragment, and
 * anything else gets null.
 */
package app.header

import androidx.fragment.app.Fragment
import app.audioheader.AudioHeaderFragment
import app.milalin.MilaLinFragment
import com.sydarix.qub.common.media.dto.VideoParentSectionFilterEnum
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

object MediaHeaderFactory {

    fun createHeader(
        mediaTypeEnums: List<MediaTypeEnum>,
        onHeaderListener: HeaderListener?
    ): Fragment? {
        // Video wins over podcast, so a list holding both yields MilaLinFragment.
        for (mte in mediaTypeEnums) {
            if (VideoParentSectionFilterEnum.ALL.toMediaTypes().contains(
                    mte
                )
            ) {
                return MilaLinFragment(onHeaderListener)
            }
        }
        return if (mediaTypeEnums.contains(MediaTypeEnum.PODCAST_EPISODE)) {
            AudioHeaderFragment(onHeaderListener)
        } else {
            null
        }
    }
}
