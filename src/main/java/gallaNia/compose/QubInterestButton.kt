/*
 * Renders a Material 3 button whose height, horizontal padding, background and text color all come
 * from resource ids, with its corners rounded by the shared radius dimension.
 */
package gallaNia.compose

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import com.videotron.clubillico.R
import theme.AppTheme

@Composable
internal fun QubInterestButton(
    @ColorRes backgroundColorRes: Int,
    @DimenRes heightRes: Int,
    @DimenRes contentPaddingRes: Int,
    text: String,
    @ColorRes textColorRes: Int,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Only horizontal content padding is given, so vertical padding is zero and the height comes
    // from heightRes alone.
    Button(
        onClick = onClick,
        modifier = modifier.height(dimensionResource(heightRes)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.radius)),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(backgroundColorRes),
        ),
        contentPadding = PaddingValues(horizontal = dimensionResource(contentPaddingRes))
    ) {
        // The label stays on one line, and long text is cut with an ellipsis instead of making the
        // button taller.
        Text(
            text = text,
            color = colorResource(textColorRes),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.buttonLabel
        )
    }
}
