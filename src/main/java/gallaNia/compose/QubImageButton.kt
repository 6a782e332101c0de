/*
 * Draws a tinted drawable centered in a clickable box, so it works as an icon button whose whole
 * padded area reacts to taps.
 */
package gallaNia.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.videotron.clubillico.R

@Composable
internal fun QubImageButton(
    @DrawableRes imageRes: Int,
    tint: Color,
    size: Dp,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // Padding comes before size, so the icon itself is exactly size and the tappable box grows
        // by small_spacing on every side; e.g. a 24dp icon with 8dp spacing gives a 40dp box.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier
                .padding(dimensionResource(R.dimen.small_spacing))
                .size(size),
            colorFilter = ColorFilter.tint(tint)
        )
    }
}
