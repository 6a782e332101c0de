/*
 * Collects small Compose helpers for conditional modifiers, resource lookups, widened measurement,
 * visibility mapping, size caps, unit conversion and text styles without font padding.
 */
package gallaNia.compose

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.Visibility

/**
 * Applies [modifier] only when [condition] is true.
 */
fun Modifier.conditional(condition: Boolean, modifier: @Composable Modifier.() -> Modifier): Modifier =
    composed {
        // composed is needed because the supplied modifier lambda is itself composable and can
        // read composition locals.
        if (condition) {
            then(Modifier.modifier())
        } else {
            this
        }
    }

/**
 * A value of -1 means no resource was given; otherwise the resource color's packed value is
 * returned as a Long.
 */
@Composable
fun getColor(@ColorRes colorRes: Int, color: Long) =
    if (colorRes != -1) colorResource(id = colorRes).value.toLong() else color

@Composable
fun getImageMargin(resource: Int) =
    LocalContext.current.resources.getInteger(resource)

/**
 * Only the max width grows: with maxWidth 300 px and a 20 dp delta at density 2, the child may
 * measure up to 340 px, and the layout reports the child's own size.
 */
fun Modifier.increaseMaxWidth(deltaConstraintWidth: Dp) =
    this.layout { measurable, constraints ->
        val newConstraints = constraints.copy(
            maxWidth = constraints.maxWidth + deltaConstraintWidth.roundToPx()
        )
        val placeable = measurable.measure(newConstraints)
        val newHeight = placeable.height
        layout(placeable.width, newHeight) {
            placeable.placeRelative(0, 0)
        }
    }

/**
 * Gone rather than Invisible, so a hidden item takes no space in its constraint layout.
 */
fun toVisibility(isVisible: Boolean) = if (isVisible) Visibility.Visible else Visibility.Gone

fun Modifier.maxSizeIn(maxSize: Dp): Modifier =
    sizeIn(
        maxWidth = maxSize,
        maxHeight = maxSize
    )

@Composable
fun toPx(size: Dp) = LocalDensity.current.run { size.toPx() }

@Composable
fun toSp(size: Dp) = LocalDensity.current.run { size.toSp() }

fun TextStyle.withoutFontPadding() = copy(
    platformStyle = PlatformTextStyle(
        includeFontPadding = false
    )
)
