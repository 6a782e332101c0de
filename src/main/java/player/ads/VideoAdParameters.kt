/*
 * Parcelable ad inputs carried in a fragment's arguments bundle: content slug, typology and ad
 * unit.
 */
package player.ads

import android.os.Parcelable
import com.sydarix.qub.common.media.dto.TypologyEnum
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoAdParameters(
    val slug: String,
    val typology: TypologyEnum,
    val adUnit: String,
) : Parcelable
