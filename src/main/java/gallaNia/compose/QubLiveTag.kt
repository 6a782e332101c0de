/*
 * Draws a live label as a rounded card holding uppercase localized text, with an optional icon
 * before or after it. The showDirectIcons value picks which icon appears, and since it holds one
 * value at most one icon is shown. Colors arrive as resource ids and are resolved at composition,
 * and elevation is applied only when elevated is true.
 */
package gallaNia.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.QubThemeProviderConstants
import com.sydarix.qub.toolbox.gallaNia.compose.ShowDirectIconsEnum
import com.videotron.clubillico.R
import java.util.Locale

@Composable
fun QubLiveTag(
    modifier: Modifier = Modifier,
    backgroundColor: Int = R.color.video_live_label_background,
    textStyle: TextStyle = QubThemeProviderConstants.typography.tag,
    textColor: Int = R.color.video_live_text_color,
    showDirectIcons: ShowDirectIconsEnum? = ShowDirectIconsEnum.SHOW_LIVE_VIDEO_ICON,
    elevated: Boolean = false,
) {
    // When elevated is false the elevation is 0.dp, so the card is drawn flat and only its
    // background color and rounded corners show.
    ElevatedCard(
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(R.dimen.big_radius)),
        colors = CardDefaults.elevatedCardColors(containerColor = colorResource(backgroundColor)),
        elevation = CardDefaults.elevatedCardElevation(if (elevated) dimensionResource(R.dimen.direct_tag_elevation) else 0.dp),
    ) {
        // The padding sits inside the card around the content, and the Row centers its children on
        // both axes.
        Row(
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.six_dp_spacing),
                vertical = dimensionResource(R.dimen.very_small_spacing)
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The leading icon appears only for SHOW_LIVE_VIDEO_ICON. A null value or any other
            // value skips it.
            if (showDirectIcons == ShowDirectIconsEnum.SHOW_LIVE_VIDEO_ICON) {
                Image(painter = painterResource(R.drawable.ic_live_video), contentDescription = null)
            }
            // Uppercasing with Locale.ROOT keeps the result independent of the device locale, so
            // for example an "i" never becomes a dotted capital. The start padding is applied even
            // when no leading icon is drawn.
            Text(
                text = stringResource(R.string.video_live_label).uppercase(Locale.ROOT),
                modifier = Modifier.padding(start = dimensionResource(R.dimen.extra_small_spacing)),
                color = colorResource(textColor), style = textStyle,
            )
            // The trailing icon is tinted with textColor so it matches the label. Its null content
            // description marks it as decorative for accessibility.
            if (showDirectIcons == ShowDirectIconsEnum.SHOW_IN_DIRECT_ICON) {
                Image(
                    painter = painterResource(R.drawable.ic_en_direct_12dp),
                    contentDescription = null,
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.six_dp_spacing)),
                    colorFilter = ColorFilter.tint(colorResource(textColor))
                )
            }
        }
    }
}
