/*
 * Draws an external-link icon centered on a rounded, colored square. The caller can pick the
 * square and icon sizes by dimension resource id, with defaults given, while the color, corner
 * radius and drawable are fixed.
 */
package gallaNia.compose

import androidx.annotation.DimenRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.videotron.clubillico.R

@Composable
fun QubExternalLink(
    @DimenRes
    backgroundSize: Int = R.dimen.card_external_link_icon_background_size,
    @DimenRes
    iconSize: Int = R.dimen.external_link_icon_size,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before the background and size. Any padding it adds
    // therefore lies outside the colored square, which itself fills exactly the backgroundSize
    // area.
    Box(
        modifier = modifier
            .background(
                color = colorResource(id = R.color.external_link_icon_background_color),
                shape = RoundedCornerShape(
                    size = dimensionResource(id = R.dimen.external_link_icon_background_radius)
                )
            )
            .size((dimensionResource(id = backgroundSize)))
    ) {
        // The icon starts from a fresh Modifier, so the caller's modifier affects only the outer
        // Box.
        Image(
            modifier = Modifier
                .size(dimensionResource(id = iconSize))
                .align(Alignment.Center),
            painter = painterResource(id = R.drawable.external_link),
            contentDescription = null
        )
    }
}
