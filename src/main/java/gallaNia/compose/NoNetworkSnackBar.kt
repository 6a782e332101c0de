/*
 * Shows a full-width snackbar with a fixed no-connection message, which slides in and out as the
 * caller's visible flag changes.
 */
package gallaNia.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.videotron.clubillico.R

/**
 * No network snackbar.
 *
 * @param visible is the snackbar visible or hidden.
 */
@Composable
fun NoNetworkSnackBar(visible: Boolean) {
    // Each lambda returns the full height as the offset, so the bar enters from one height below
    // its resting place and leaves the same way.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically { it },
        exit = slideOutVertically { it }
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Snackbar {
                Text(text = stringResource(id = R.string.unable_to_connect_snackbar))
            }
        }
    }
}
