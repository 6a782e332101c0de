/*
 * Draws the profile screen for a guest as a centered column of an illustration, a title and a
 * message. Sizes, spacing, colors and strings come from app resources, and text styles come from
 * QubThemeProviderConstants typography. The function takes no arguments and holds no state.
 */
package app.profile2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.QubThemeProviderConstants
import com.videotron.clubillico.R

@Composable
fun ProfileGuestView() {
    // Padding comes before widthIn, so the max width limits the content inside the padding; the
    // column's total width can reach the max width plus twice the horizontal padding.
    Column(
            modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.profile_guest_padding))
                    .widthIn(max = dimensionResource(R.dimen.profile_guest_max_width)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description marks the illustration as decorative for accessibility
        // services.
        Image(
                painterResource(R.drawable.ic_profile_guest),
                null,
        )
        // The column's alignment only centers the text box, so TextAlign.Center is what centers
        // each line when the title wraps.
        Text(
                text = stringResource(R.string.profile_guest_title),
                modifier = Modifier.padding(
                        top = dimensionResource(R.dimen.spacing),
                ),
                color = colorResource(R.color.profile_text_color),
                textAlign = TextAlign.Center,
                style = QubThemeProviderConstants.typography.h3SemiBold,
        )
        // The message sits closer to the title than the title does to the image, with a lighter
        // color and body style.
        Text(
                text = stringResource(R.string.profile_guest_message),
                modifier = Modifier.padding(
                        top = dimensionResource(R.dimen.small_spacing),
                ),
                color = colorResource(R.color.secondaryLighter),
                textAlign = TextAlign.Center,
                style = QubThemeProviderConstants.typography.body1,
        )
    }
}
