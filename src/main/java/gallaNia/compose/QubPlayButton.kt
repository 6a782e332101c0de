/*
 * Draws the play icon inside a filled circle, with tint, background and size chosen by resource
 * ids.
 */
package gallaNia.compose

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.videotron.clubillico.R

@Composable
fun QubPlayButton(@ColorRes iconTint: Int, @ColorRes backgroundColor: Int, @DimenRes size: Int,  modifier: Modifier = Modifier) {
    // The resolved size shadows the dimension id; a quarter of it pads the top and bottom, so 48dp
    // leaves 12dp above, 12dp below and a 24dp tall icon.
    val size = dimensionResource(size)
    val padding = size / 4
    // Background follows size, so the circle fills the whole box, and padding follows background,
    // so it shrinks only the icon.
    Image(
        painter = painterResource(R.drawable.ic_video_play),
        contentDescription = null,
        modifier = modifier
            .size(size)
            .background(
                color = colorResource(backgroundColor),
                shape = CircleShape
            )
            .padding(start = dimensionResource(R.dimen.very_small_spacing), top = padding, bottom = padding),
        colorFilter = ColorFilter.tint(colorResource(iconTint))
    )
}
