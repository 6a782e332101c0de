/*
 * Draws a full-size tinted, clickable layer, and picks the listener's target from the connection
 * flag.
 */
package multicontent.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.videotron.clubillico.R

/**
 * Tinted layer over a carousel. A tap leads to the carousel's content page when the user is
 * connected, and to the default page otherwise.
 */
@Composable
fun CarouselOverlay(isConnected: Boolean, listener: CarouselOverlayClickListener) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.carousel_overlay_card_tint))
            .clickable {
                // Uses the isConnected of the latest composition, so a change in connection takes
                // effect once the caller recomposes with the new value.
                if (isConnected) listener.onNavigateToContent() else listener.onNavigateToDefault()
            }
    )
}
