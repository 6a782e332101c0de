/*
 * Shows a URL image, decoded with Coil's SVG support, clipped to a circle and clickable. Its width
 * comes from a dimension resource, and a placeholder drawable is required while it loads.
 */
package gallaNia.compose

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.videotron.clubillico.R

@Composable
fun SourceImage(
    imageUrl: String,
    @DrawableRes placeholder: Int,
    modifier: Modifier = Modifier,
    @DimenRes widthRes: Int? = null,
    onClick: () -> Unit = {},
) {
    val imageRequest =
        ImageRequest
            .Builder(LocalContext.current)
            .data(imageUrl)
            .decoderFactory(coil.decode.SvgDecoder.Factory())
            .build()
    // A null widthRes falls back to the card_thirteen source image width, so callers pass a
    // resource only to override that width.
    val imageWidth =
        dimensionResource(
            id =
                widthRes
                    ?: R.dimen.card_thirteen_source_image_width,
        )

    // The caller's modifier goes first. Clip comes before clickable, so the click ripple is drawn
    // inside the circle too. Even with the default empty onClick, the image still takes clicks.
    AsyncImage(
        modifier =
            modifier
                .width(imageWidth)
                .clip(shape = CircleShape)
                .clickable { onClick() },
        model = imageRequest,
        contentDescription = null,
        placeholder = painterResource(id = placeholder),
    )
}
