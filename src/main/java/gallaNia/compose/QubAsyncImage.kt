/*
 * Loads a remote image with Coil from one ImageRequest built from the arguments. A width parameter
 * is added to the url only when width is not zero. An SVG decoder is added when the url passes
 * isSvgUrl, and the blur transformation is added when useBlur is set. One optional drawable serves
 * both while loading and on failure. An optional color resource tints the drawn image.
 */
package gallaNia.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.cardtwo.BlurTransformation
import app.ui3.isSvgUrl
import app.ui3.withWidthParam
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

@Composable
fun QubAsyncImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    @DrawableRes
    placeholder: Int? = null,
    width: Int = 0,
    useBlur: Boolean = false,
    blurTransformation: BlurTransformation = BlurTransformation(),
    @ColorRes
    tintRes: Int? = null,
    contentScale: ContentScale = ContentScale.Crop
) {
    // The width parameter is only added to the url when a width is given
    val resolvedUrl = if (width != 0) withWidthParam(imageUrl, width) else imageUrl

    // This is null when no placeholder is given, so nothing is drawn while loading or on error.
    val result = placeholder?.let { painterResource(id = placeholder) }

    // The SrcIn tint keeps the image's alpha and paints the single color only where the image has
    // pixels.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(resolvedUrl)
            .apply {
                // The check runs on resolvedUrl, so it sees the url after any width parameter was
                // added.
                if (resolvedUrl.isSvgUrl()) {
                    decoderFactory(SvgDecoder.Factory())
                }

                if (useBlur) {
                    transformations(listOf(blurTransformation))
                }
            }.build(),
        contentDescription = null,
        modifier = modifier,
        placeholder = result,
        error = result,
        contentScale = contentScale,
        colorFilter = tintRes?.let {
            // Create a ColorFilter using the color resource
            ColorFilter.tint(
                colorResource(id = tintRes),
                blendMode = BlendMode.SrcIn
            )
        }
    )
}
