/*
 * Plays a Lottie animation loaded from an asset file, looping without end and cropping to fill the
 * bounds of the given modifier.
 */
package gallaNia.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun QubLottieAnimation(lottieFileName: String, modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(lottieFileName))
    // Progress is driven by the composition, so it starts once the asset has loaded and then
    // repeats forever.
    val progress by animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)

    // Passing progress as a lambda defers reading it until drawing.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
