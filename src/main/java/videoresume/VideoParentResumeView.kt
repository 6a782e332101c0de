/*
 * Draws a resume button for a parent video, optionally followed by a progress bar with a text
 * label, limited to a maximum width. The button's colors depend on a focus flag held in
 * composition state, which the button's own focus callback updates, so the colors change as focus
 * moves. The button icon depends on whether the state grants permission. The progress row is drawn
 * only when the state's progress is positive.
 */
package videoresume

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.videotron.clubillico.R
import gallaNia.compose.QubProgressIndicator
import gallaNia.compose.withoutFontPadding
import theme.AppTheme

@Composable
fun VideoParentResumeView(
    state: VideoParentResumeUiState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onLockedClick: () -> Unit = {}
) {
    Column(modifier = modifier
        .widthIn(max = dimensionResource(id = R.dimen.video_parent_resume_view_max_width))) {
        // The flag is remembered so it survives recomposition; each write from onFocusChanged
        // triggers a recomposition that recomputes the colors below.
        var hasFocus by remember { mutableStateOf(false) }
        var btnBgColor = colorResource(id = R.color.primary)
        var btnContentColor = colorResource(id = R.color.white)
        // The default is a primary background with white content; only an enabled, unfocused
        // button switches to white with dark content. When enabled is false, the colors stay
        // primary whether or not the button has focus. The enabled flag changes only the colors;
        // it is not passed to the Button.
        if (!hasFocus && enabled) {
            btnBgColor = colorResource(id = R.color.white)
            btnContentColor = colorResource(id = R.color.tvSecondaryDark)
        }

        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.dialog_button_height))
                .onFocusChanged { hasFocus = it.isFocused },
            colors = ButtonDefaults.buttonColors(containerColor = btnBgColor),
            contentPadding = PaddingValues(0.dp)) {
            // A play icon is shown when the state has permission and a lock otherwise;
            // contentDescription is null, so the text label carries the meaning. The icon is
            // tinted with the same content color as the label.
            Image(painter = painterResource(id = if (state.hasPermission) R.drawable.ic_play_rounded else R.drawable.ic_lock),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(id = R.dimen.video_parent_resume_button_icon_size)),
                colorFilter = ColorFilter.tint(btnContentColor))
            Text(text = state.buttonLabel, color = btnContentColor, modifier = Modifier.padding(start = dimensionResource(id = R.dimen.small_spacing)),
                style = AppTheme.typography.buttonLabel.withoutFontPadding())
        }

        // The row is skipped when progress is zero or negative, for example an unwatched video at
        // 0.
        if (state.progress > 0) {
            Row(modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.video_parent_resume_progress_padding_top)),
                verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the bar all the row width left over after the label.
                QubProgressIndicator(state.progress,
                    Modifier
                        .height(dimensionResource(id = R.dimen.video_parent_resume_progress_bar_height))
                        .weight(1f)
                        .clip(RoundedCornerShape(dimensionResource(id = R.dimen.radius))),
                    R.color.primary, 0.1f)
                // The label is always white and does not follow the button's focus colors.
                Text(text = state.progressLabel, color = Color.White, modifier = Modifier.padding(start = dimensionResource(id = R.dimen.twelve_dp_spacing)),
                    style = AppTheme.typography.progressLabel.withoutFontPadding())
            }
        }
    }
}
