/*
 * Shows a linear progress bar for a whole-number percentage.
 */
package gallaNia.compose

import androidx.annotation.ColorRes
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.videotron.clubillico.R

@Composable
fun QubProgressIndicator(percent: Int, modifier: Modifier = Modifier, @ColorRes colorRes: Int = R.color.primary, alpha: Float = 0.3f) {
    // The percent becomes a fraction, so 45 gives 0.45; the track uses a resource colour at the
    // given alpha, with no gap or end marker.
    LinearProgressIndicator(progress = { percent.toFloat() / 100 }, modifier = modifier, color = colorResource(colorRes), trackColor = colorResource(R.color.progress_bar_background_color).copy(alpha = alpha), gapSize = 0.dp, drawStopIndicator = {})
}
