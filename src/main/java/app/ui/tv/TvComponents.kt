/*
 * Provides a TV button that switches to the primary colour and plays a navigation sound when it
 * gains focus, and returns to a caller-given colour when it loses focus. The current colour
 * resource id lives in a remembered MutableIntState. onFocusChanged writes it through
 * applyFocusColor, and getFocusColor reads it when the button colours are built. Each focus change
 * therefore recomposes the button with the new container colour.
 */
package app.ui.tv

import android.content.Context
import android.media.AudioManager
import androidx.annotation.ColorRes
import androidx.compose.foundation.focusable
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import app.theme.QubThemeProviderConstants
import com.videotron.clubillico.R

@Composable
fun TvBaseButton(
    modifier: Modifier = Modifier,
    @ColorRes unfocusedColor: Int = android.R.color.transparent,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    val context = LocalContext.current
    // Remembered so the system service is looked up once when the button enters composition, not
    // on every recomposition.
    val audioManager = remember { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
    // Starts at unfocusedColor. A later change to that parameter is not applied until the next
    // focus change, since remember has no key.
    val focusColor = remember { mutableIntStateOf(unfocusedColor) }
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = colorResource(id = focusColor.getFocusColor())
    )

    Button(
        onClick = onClick,
        modifier = modifier
            .onFocusChanged { focusState ->
                focusColor.applyFocusColor(
                    if (focusState.hasFocus) {
                        audioManager.playSoundEffect(AudioManager.FX_FOCUS_NAVIGATION_UP)
                        R.color.primary
                    } else {
                        unfocusedColor
                    }
                )
            }
            .focusable(),
        enabled = enabled,
        colors = buttonColors
    ) {
        Text(
            text = text,
            modifier = Modifier.focusable(),
            color = colorResource(id = R.color.white),
            style = QubThemeProviderConstants.typography.button1Medium
        )
    }
}

private fun MutableIntState.getFocusColor() = this.intValue
private fun MutableIntState.applyFocusColor(@ColorRes value: Int) {
    this.intValue = value
}
