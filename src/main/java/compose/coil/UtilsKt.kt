/*
 * Helpers for an image composable built on Coil: they clamp sizes to layout constraints, turn any
 * model into an ImageRequest, map a ContentScale to a Coil Scale, and build per-state callbacks
 * and state transforms for AsyncImagePainter. The listener and transform builders return null or
 * Coil's default transform when no inputs are given, so callers can tell when nothing needs to be
 * done.
 */
package compose.coil

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import coil.request.NullRequestDataException
import coil.size.Scale

import kotlin.math.roundToInt

/**
 * getZeroConstraints returns this same fixed 0x0 instance on every call.
 */
private val zeroConstraints = Constraints.fixed(0, 0)

/**
 * Clamps into [minWidth, maxWidth]; e.g. width 500 with min 0 and max 300 gives 300.
 */
fun constrainWidth(constraints: Constraints, width: Float): Float = width.coerceIn(constraints.minWidth.toFloat(), constraints.maxWidth.toFloat())

fun constrainHeight(constraints: Constraints, height: Float): Float = height.coerceIn(constraints.minHeight.toFloat(), constraints.maxHeight.toFloat())

fun getZeroConstraints(): Constraints = zeroConstraints

@Stable
internal fun chainListeners(
    firstListener: ((AsyncImagePainter.State.Loading) -> Unit)?,
    secondListener: ((AsyncImagePainter.State.Success) -> Unit)?,
    thirdListener: ((AsyncImagePainter.State.Error) -> Unit)?, ): ((AsyncImagePainter.State) -> Unit)? {
    // With all three listeners null this returns null and creates no lambda; otherwise each state
    // goes to its matching listener and Empty is ignored.
    return if (firstListener != null || secondListener != null || thirdListener != null) {
        {
            when (it) {
                is AsyncImagePainter.State.Loading -> firstListener?.invoke(it)
                is AsyncImagePainter.State.Success -> secondListener?.invoke(it)
                is AsyncImagePainter.State.Error -> thirdListener?.invoke(it)
                is AsyncImagePainter.State.Empty -> {}
            }
        }
    } else {
        null
    }
}

@Composable
@ReadOnlyComposable
public fun requestOf(model: Any?): ImageRequest {
    // An ImageRequest model is used as is; any other value, null included, becomes the data of a
    // new request built with the current Context.
    return if (model is ImageRequest) model else ImageRequest.Builder(LocalContext.current).data(model).build()
}

internal fun Size.toIntSize(): IntSize {
    // Each side rounds to the nearest integer; e.g. 10.5 x 3.4 gives 11 x 3.
    return IntSize(width.roundToInt(), height.roundToInt())
}

@Stable
internal fun toCoilScale(contentScale: ContentScale): Scale {
    // Only Fit and Inside map to FIT; every other ContentScale, such as Crop or FillBounds, maps
    // to FILL.
    return if (contentScale == ContentScale.Fit || contentScale == ContentScale.Inside) Scale.FIT else Scale.FILL
}

@Stable
internal fun transformOf(
    placeholder: Painter?,
    error: Painter?,
    fallback: Painter?, ): (AsyncImagePainter.State) -> AsyncImagePainter.State {
    // Loading takes the placeholder. Error takes the fallback when the request data was null
    // (NullRequestDataException), and takes the error painter otherwise. A missing painter leaves
    // the state unchanged, as do Success and Empty.
    return if (placeholder != null || error != null || fallback != null) {
        {
            when (it) {
                is AsyncImagePainter.State.Loading -> placeholder?.let(it::copy) ?: it
                is AsyncImagePainter.State.Error -> {
                    val throwable = it.result.throwable
                    if (throwable is NullRequestDataException) {
                        fallback?.let(it::copy) ?: it
                    } else {
                        error?.let(it::copy) ?: it
                    }
                }
                else -> it
            }
        }
    } else {
        AsyncImagePainter.DefaultTransform
    }
}
