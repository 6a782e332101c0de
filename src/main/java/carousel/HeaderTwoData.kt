/*
 * Values that HeaderTwoViewHolder binds: the image, the blur choice, the button label and the slug
 * sent on click.
 */
package carousel

import androidx.annotation.DrawableRes

class HeaderTwoData(
    val imageUrl: String,
    val displayBlurryImage: Boolean,
    val referenceId: String,
    val slug: String,
    val buttonLabel: String,
    @DrawableRes val placeholderImage: Int
)
