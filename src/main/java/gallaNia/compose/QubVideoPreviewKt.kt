/*
 * Embeds a PreviewVideoView in Compose and points it at the given video URL.
 */
package gallaNia.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import app.multicontent.carousel2.PreviewVideoView

@UnstableApi
@Composable
fun QubVideoPreview(
    videoUrl: String
) {
    // The factory runs only when the view is created, so videoUrl is read once at that point.
    AndroidView(
        factory = { context ->
            PreviewVideoView(context, null).apply {
                // Zoom scales the video to fill the frame, keeps its aspect ratio and crops what
                // overflows.
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                setVideoUrl(videoUrl)
            }
        }
    )
}
