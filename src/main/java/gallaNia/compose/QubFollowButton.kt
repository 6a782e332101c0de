/*
 * Embeds the view-based follow button in Compose, only when the state is a Configuration2; any
 * other state draws nothing.
 */
package gallaNia.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.sydarix.qub.toolbox.feed.FollowButtonLayout
import app.library2.LibraryButtonConfiguration
import app.uistate.ContentUiState

@Composable
internal fun QubFollowButton(
    configuration: ContentUiState,
    modifier: Modifier = Modifier,
    inverseTheme: Boolean = false
) {
    if (configuration is ContentUiState.Configuration2) {
        // The factory runs once when the view is created and no update block is given, so theme
        // and configuration are applied only at that point.
        AndroidView(
            factory = { context ->

                val activity = context as? AppCompatActivity

                FollowButtonLayout(context, null).apply {
                    if (inverseTheme) {
                        applyInverseTheme()
                    } else {
                        applyDefaultTheme()
                    }

                    setConfiguration(
                        configuration = LibraryButtonConfiguration(
                            contentDto = configuration.content,
                            fragmentManager = activity?.supportFragmentManager,
                            lifecycleOwner = activity
                        )
                    )

                }

            },
            modifier = modifier
        )
    }
}
