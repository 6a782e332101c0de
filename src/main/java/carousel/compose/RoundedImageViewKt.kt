/*
 * Draws an image clipped to a circle inside an ElevatedCard, with an optional gradient border, an
 * optional elevation shadow and an optional click handler. The image model is either the caller's
 * request or a URL derived from imageUrl and size. One elevation flag, resolved from isElevated
 * and elevatedByDefault, drives both the card's elevation and the extra shadow. The border goes
 * onto the caller's modifier, the shadow is chained after it, and the result sizes the card, while
 * the image fills the card.
 */
package carousel.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import androidx.annotation.DrawableRes
import com.videotron.clubillico.R
import app.ui3.withWidthParam
import gallaNia.compose.conditional

@Composable
fun RoundedImageView(
    model: Any? = null,
    imageUrl: String,
    @DrawableRes placeholderRes: Int,
    size: Int,
    isElevated: Boolean?,
    elevatedByDefault: Boolean,
    showGradient: Boolean,
    modifier: Modifier = Modifier,
    gradientStartRes: Int = R.color.rounded_image_gradient_start_color,
    gradientEndRes: Int = R.color.rounded_image_gradient_end_color,
    cornerRadius: Dp = dimensionResource(R.dimen.extra_small_spacing),
    onClick: (() -> Unit)? = null,
) {
    val startColor = colorResource(gradientStartRes)
    val endColor = colorResource(gradientEndRes)
    val transparent = colorResource(R.color.transparent)

    // Example: with model null, imageUrl "u" and size 300, the image loads from
    // withWidthParam("u", 300). Any non-null model is used unchanged.
    val imageModel = model ?: withWidthParam(imageUrl, size)

    // The brush is remembered, so it is created on the first composition and reused on
    // recompositions.
    val gradientBrush =
        remember { Brush.linearGradient(listOf(startColor, endColor)) }

    val transparentGradient =
        remember { Brush.linearGradient(listOf(transparent, transparent)) }

    // A null isElevated falls back to elevatedByDefault. For example, null with true gives an
    // elevated card, and false always wins over the default.
    val isElevatedValue = isElevated ?: elevatedByDefault
    val elevation =
        if (isElevatedValue) {
            CardDefaults.elevatedCardElevation(defaultElevation = dimensionResource(R.dimen.card_elevation))
        } else {
            CardDefaults.elevatedCardElevation(defaultElevation = 0.dp)
        }

    val shape = CircleShape

    // cornerRadius is used as the width of the border drawn around the image
    val borderedModifier =
        if (showGradient) {
            // The gradient border uses the same circle shape as the card, so it traces the round
            // outline.
            modifier.border(BorderStroke(cornerRadius, gradientBrush), shape)
        } else {
            // No shape is passed here, so this transparent stroke uses border's default rectangle.
            modifier.border(BorderStroke(cornerRadius, transparentGradient))
        }

    // The shadow uses the circle shape so it matches the outline. The ambient color is transparent
    // when the card is not elevated.
    val cardModifier = borderedModifier
        .shadow(
            elevation =
            if (isElevatedValue) dimensionResource(R.dimen.high_elevation) else 0.dp,
            shape = shape,
            ambientColor =
            if (isElevatedValue) colorResource(R.color.semi_transparent_white) else transparent
        )

    // The container color is transparent, so only the image and border are visible inside the
    // circular card.
    ElevatedCard(
        modifier = cardModifier,
        elevation = elevation,
        shape = shape,
        colors = CardDefaults.elevatedCardColors(containerColor = transparent),
    ) {
        AsyncImage(
            model = imageModel,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(shape)
                .conditional(onClick != null) {
                    // clickable comes after clip, so the click ripple stays inside the circle. The
                    // modifier is attached only when onClick is non-null, so images without a
                    // handler get no click behaviour.
                    clickable { onClick?.invoke() }
                },

            placeholder = painterResource(placeholderRes),
            contentScale = ContentScale.Crop,
        )
    }
}
