/*
 * Shows a download state as a small indicator. DOWNLOADED and ERROR each get a static drawable,
 * while any other state shows a spinner. Both branches use the same size dimension, so the slot
 * keeps one size as the state changes.
 */
package gallaNia.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.sydarix.qub.common.download.dto.DownloadState
import com.videotron.clubillico.R

@Composable
fun QubDownloadIndicator(
    downloadState: DownloadState,
    modifier: Modifier = Modifier
) {
    // Every other DownloadState value, whatever the enum holds, falls to the spinner branch below.
    if (downloadState == DownloadState.DOWNLOADED || downloadState == DownloadState.ERROR) {
        Image(
            painterResource(
                id = if (downloadState == DownloadState.DOWNLOADED) {
                    R.drawable.ic_downloaded
                } else {
                    R.drawable.ic_download_error
                }
            ),
            null,
            modifier = modifier.size(dimensionResource(id = R.dimen.downloaded_icon_size))
        )
    } else {
        // No progress value is passed, so the spinner is indeterminate and shows no percentage.
        CircularProgressIndicator(
            modifier = modifier
                .size(dimensionResource(id = R.dimen.downloaded_icon_size)),
            color = colorResource(id = R.color.primary),
            strokeWidth = dimensionResource(id = R.dimen.circular_progress_stroke_width)
        )
    }
}
