/*
 * Shows a "next video" card with a thumbnail, a play button ringed by a countdown and a two-line
 * title, and slides it in or out from below. Visibility and ring progress are derived from the
 * state, seconds-left and closed flags that the caller passes in. Taps on the play and close icons
 * only invoke the supplied callbacks, so the caller decides what happens next, including any
 * change to the closed flags.
 */
package nextvideo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.videotron.clubillico.R
import theme.ThemeProviderConstants
import gallaNia.compose.QubAsyncImage
import gallaNia.compose.toSp

@Composable
internal fun NextVideo(
    state: State<NextVideoState?>,
    secondsLeft: State<Int?>,
    totalSeconds: Int,
    hasBeenProgrammaticallyClosed: State<Boolean>,
    hasBeenManuallyClosed: State<Boolean>,
    showCloseButton: Boolean,
    modifier: Modifier = Modifier,
    onPlayClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // Fraction of the countdown already elapsed: with totalSeconds 10 and 4 seconds left it is 1 -
    // 4/10 = 0.6. A null count becomes Int.MAX_VALUE, which exceeds totalSeconds, so the ring
    // shows full (1f). remember has no keys, so this is built once and recomputes only when the
    // State objects it reads change.
    val progress by remember {
        derivedStateOf {
            if ((secondsLeft.value ?: Int.MAX_VALUE) <= totalSeconds) {
                1f - (secondsLeft.value ?: Int.MAX_VALUE).toFloat().div(totalSeconds)
            } else {
                1f
            }
        }
    }
    // Shown only while the countdown runs, a title exists and the card has not been closed
    val isVisible by remember {
        derivedStateOf {
            // A null count passes the first time check but becomes Int.MAX_VALUE in the second, so
            // it hides the card unless totalSeconds is Int.MAX_VALUE. With totalSeconds 10, counts
            // 1 to 10 show the card and 0 hides it.
            !hasBeenManuallyClosed.value && !hasBeenProgrammaticallyClosed.value && !state.value?.title.isNullOrBlank() && secondsLeft.value.let { it == null || it > 0 } && (secondsLeft.value ?: Int.MAX_VALUE).let { it <= totalSeconds && totalSeconds > 0 }
        }
    }
    // The lambdas return the full height, so the card enters from one height below its resting
    // place and leaves the same way.
    AnimatedVisibility(
        visible = isVisible,
        enter = slideInVertically { it },
        exit = slideOutVertically { it }
    ) {
        // Padding comes after background, so the inner spacing keeps the dark rounded fill.
        Row(
            modifier = modifier
                .width(dimensionResource(R.dimen.next_video_width))
                .clip(RoundedCornerShape(dimensionResource(R.dimen.extra_small_spacing)))
                .background(colorResource(R.color.secondaryDarker))
                .padding(dimensionResource(R.dimen.small_spacing)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.small_spacing)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Takes half the row with the text column, and its height follows the width at 16:9.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.extra_small_spacing)))
                    .aspectRatio(16f / 9f)
            ) {
                // When there is no state, an empty string is passed as the image address.
                QubAsyncImage(
                    state.value?.imageUrl ?: "",
                    Modifier.fillMaxSize(),
                    R.drawable.placeholder_video,
                    540
                )
                // Clipping before the background gives the play icon a circular dark backing.
                Image(
                    painter = painterResource(R.drawable.ic_play_circle),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(dimensionResource(R.dimen.next_video_play_size))
                        .clip(CircleShape)
                        .background(colorResource(R.color.secondaryDarker))
                        .clickable { onPlayClick() }
                )
                // Each jump in progress animates over 1000 ms instead of snapping.
                val animatedProgress by animateFloatAsState(
                    targetValue = progress,
                    animationSpec = tween(1000),
                    label = "progress"
                )
                // Same size and centre as the play icon, so the ring lies over its edge. The
                // elapsed arc uses the dark card color over a primary-colored track.
                CircularProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(dimensionResource(R.dimen.next_video_play_size))
                        ,
                    color = colorResource(R.color.secondaryDarker),
                    trackColor = colorResource(R.color.primary),
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.dp
                )
            }
            // Shares the row width equally with the thumbnail. SpaceBetween puts the header at the
            // top and the title at the bottom.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Row(
                    modifier = Modifier
                        .padding(
                            bottom = dimensionResource(R.dimen.small_spacing)
                        )
                ) {
                    Text(
                        text = stringResource(R.string.next_video),
                        modifier = Modifier.weight(1f),
                        color = colorResource(R.color.white),
                        style = ThemeProviderConstants.typography.labelLarge
                    )
                    // When false, the header holds only the label, which then fills the whole row.
                    if(showCloseButton) {
                        Image(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = null,
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.next_video_close_size))
                                .clickable { onCloseClick() },
                            colorFilter = ColorFilter.tint(colorResource(R.color.white)),
                        )
                    }
                }
                // Equal min and max lines give the title a fixed two-line height, so short and
                // long titles keep the card the same size. The explicit fontSize replaces the size
                // set by the style.
                Text(
                    text = state.value?.title ?: "",
                    color = colorResource(R.color.white),
                    fontSize = toSp(dimensionResource(R.dimen.next_video_title_size)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2,
                    style = ThemeProviderConstants.typography.titleMedium,
                )
            }
        }
    }
}
