/*
 * Shows the given video's trailer in Compose through one TrailerView, which is kept across
 * recompositions.
 */
package app.seasons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.sydarix.qub.common.media.dto.VideoDto
import media.parent.TrailerView

@Composable
fun BrightCoveTrailerComposable(video: VideoDto?) {

    val contextIdForBC = LocalContext.current

    val videoView = remember {
        TrailerView(contextIdForBC)
    }

    // Keyed on video, so a new video or leaving composition runs onDispose and calls release()
    // before the next setTrailer.
    DisposableEffect(video) {
        videoView.setTrailer(video)
        onDispose {
            videoView.release()
        }
    }

    AndroidView(
        factory = { videoView },
        modifier = Modifier.fillMaxWidth()
    )
}
