/*
 * A Compose download button whose whole box is clickable and which draws one of three icons or a
 * ring, chosen by the download state. Only DOWNLOADING draws a determinate ring, from queueCount
 * read as a percent; the other ring states spin. Rings fill the box and share the primary color
 * and stroke width.
 */
package ui.download

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.sydarix.qub.common.download.dto.DownloadState
import com.videotron.clubillico.R

/**
 * The download button of a card. NONE shows the download icon, DOWNLOADING a ring filled to
 * [queueCount] percent, queued or pending downloads a spinning ring, a finished download its
 * downloaded icon and any other state the error icon.
 */
@Composable
fun QubDownloadButton(
    downloadState: DownloadState,
    queueCount: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(modifier = modifier.clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        val ringModifier = Modifier.fillMaxSize()
        val color = colorResource(id = R.color.primary)
        val stroke = dimensionResource(id = R.dimen.circular_progress_stroke_width)
        when (downloadState) {
            // A canceled download offers the download icon again, as if none had begun.
            DownloadState.NONE, DownloadState.CANCELED ->
                Image(painterResource(id = R.drawable.ic_download), null)
            // queueCount is clamped to 0..100 and divided by 100, so 150 draws a full ring and -5
            // an empty one.
            DownloadState.DOWNLOADING ->
                CircularProgressIndicator(
                    progress = { queueCount.coerceIn(0, 100) / 100f },
                    modifier = ringModifier,
                    color = color,
                    strokeWidth = stroke
                )
            // Paused and canceling downloads also show the spinning ring.
            DownloadState.IN_QUEUE, DownloadState.PENDING, DownloadState.PAUSED, DownloadState.CANCELING ->
                CircularProgressIndicator(modifier = ringModifier, color = color, strokeWidth = stroke)
            DownloadState.DOWNLOADED ->
                Image(painterResource(id = R.drawable.ic_downloaded), null)
            // Expired downloads get the error icon too.
            DownloadState.ERROR, DownloadState.EXPIRED ->
                Image(painterResource(id = R.drawable.ic_download_error), null)
        }
    }
}
