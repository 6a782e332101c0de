/*
 * Draws a text label as a rounded tag. Its text and background colors come from color resource
 * ids, its corner radius and padding from dimension resources, and its style from the theme's tag
 * typography.
 */
package gallaNia.compose

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.QubThemeProviderConstants
import com.videotron.clubillico.R

@Composable
fun QubDisplayableTag(
    text:String,
    @ColorRes textColor: Int,
    @ColorRes backgroudColor: Int,
    modifier: Modifier = Modifier
) {
    // Order matters. The caller's modifier comes first, then wrapContentSize sizes the tag to its
    // content. Because background is applied before padding, the rounded color covers the padding
    // as well as the text.
    Text(
        text = text,
        modifier = modifier
            .wrapContentSize()
            .background(colorResource(id = backgroudColor),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.radius))
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.small_spacing),
                vertical = dimensionResource(id = R.dimen.three_dp_spacing)
            ),
        color = colorResource(id = textColor),
        textAlign = TextAlign.Center,
        style = QubThemeProviderConstants.typography.tag,
    )
}
