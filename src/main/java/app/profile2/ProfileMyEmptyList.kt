/*
 * Renders a centered empty-state block for a profile list: a heading, an explanatory message and a
 * browse button stacked in a full-width column. It holds no state, and its only behaviour is
 * handing the button click to the caller's lambda, so any navigation happens in the calling
 * screen.
 */
package app.profile2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.QubThemeProviderConstants
import com.videotron.clubillico.R

@Composable
fun ProfileMyEmptyList(onBrowseButtonClick: () -> Unit) {
    // Full width plus horizontal centering puts each child in the middle of the row, while
    // TextAlign.Center on the texts centers the lines of any text that wraps.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        Text(
            modifier = Modifier
                .padding(bottom = dimensionResource(R.dimen.extra_small_spacing)),
            style = QubThemeProviderConstants.typography.h3SemiBold,
            text = stringResource(id = R.string.empty_library),
            color = colorResource(R.color.white),
            textAlign = TextAlign.Center
        )

        // Bottom padding here uses the spacing dimension rather than the heading's
        // extra_small_spacing, and the button repeats that same spacing below itself.
        Text(
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.spacing)),
            style = QubThemeProviderConstants.typography.body1,
            text = stringResource(id = R.string.empty_library_message),
            color = colorResource(R.color.secondaryLighter),
            textAlign = TextAlign.Center
        )

        // Content padding is zero, so the label sits directly inside the fixed
        // dialog_button_height; onClick is the caller's lambda passed through unchanged.
        Button(
            modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.spacing))
                .height(dimensionResource(id = R.dimen.dialog_button_height)),
            onClick = onBrowseButtonClick,
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.primary)),
            contentPadding = PaddingValues(0.dp),
            content = {
                Text(text = stringResource(id = R.string.browse))
            }
        )
    }
}
