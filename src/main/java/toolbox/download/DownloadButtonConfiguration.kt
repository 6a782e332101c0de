/*
 * Bundles the content item with an optional context and fragment manager, which the download
 * button view model copies into each command it runs.
 */
package toolbox.download

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.sydarix.qub.common.media.dto.library.ContentDto

data class DownloadButtonConfiguration(
    val contentDto: ContentDto,
    val context: Context?,
    val fragmentManager: FragmentManager?
)
