/*
 * Shows a clickable image loaded from a URL through Coil. The image is cropped to fill whatever
 * bounds the caller's modifier sets, and an optional drawable is shown while it loads.
 */
package gallaNia.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun RectangleSourceImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    @DrawableRes placeholder: Int? = null,
    onClick: () -> Unit,
) {
    // The SVG decoder factory is set on the request, so an SVG at the URL can be decoded.
    val imageRequest =
        ImageRequest
            .Builder(LocalContext.current)
            .data(imageUrl)
            .decoderFactory(coil.decode.SvgDecoder.Factory())
            .build()

    // A null placeholder passes no painter at all. Crop scales the image to cover the bounds and
    // cuts off what overflows.
    AsyncImage(
        modifier =
            modifier
                .clickable { onClick() },
        model = imageRequest,
        contentScale = ContentScale.Crop,
        contentDescription = null,
        placeholder = placeholder?.let { painterResource(id = it) },
    )
}
