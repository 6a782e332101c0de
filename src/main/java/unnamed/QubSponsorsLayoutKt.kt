/*
 * Hosts a SponsorsView in Compose, configured once and sized by the caller's modifier.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import sponsors.SponsorsConfiguration
import sponsors.SponsorsView

@Composable
fun QubSponsorsLayout(
    sponsorsConfiguration: SponsorsConfiguration,
    modifier: Modifier
) {
    // The configuration is set only inside the factory. A different sponsorsConfiguration on a
    // later recomposition is not pushed to a view that already exists.
    AndroidView(
        factory = { context ->
            SponsorsView(context, null).apply {
                this.setConfiguration(sponsorsConfiguration)
            }
        },
        modifier = modifier
    )
}
