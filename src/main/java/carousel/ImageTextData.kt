/*
 * Image URL, text and placeholder drawable shown by HeaderThreeViewHolder.
 */
package carousel

import androidx.annotation.DrawableRes

class ImageTextData(
    val imageUrl: String,
    val description: String,
    @DrawableRes val placeholderImage: Int
)
