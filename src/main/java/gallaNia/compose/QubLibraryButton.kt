/*
 * Wraps the view-based AddToLibraryButtonLayout in Compose through AndroidView, setting its tint
 * and size and binding it to the content of the card. The hosting context serves as both fragment
 * manager source and lifecycle owner only when it is an AppCompatActivity. Otherwise both are
 * passed as null.
 */
package gallaNia.compose

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.library2.LibraryButtonConfiguration
import app.uistate.CardProvider
import app.uistate.ContentUiState
import com.sydarix.qub.toolbox.library.AddToLibraryButtonLayout

@Composable
fun QubLibraryButton(
    state: CardProvider,
    size: Int,
    tintColor: Int? = null,
    modifier: Modifier
)
{
                    // Nothing is drawn unless the state is a Configuration2.
                    state.card.let { uiState ->

            if (uiState is ContentUiState.Configuration2) {

                // The factory runs when the view is first created, so size, tintColor and the
                // content are read at that moment and captured into the view.
                AndroidView(factory = { context ->
                    val activity = if (context is AppCompatActivity) context else null
                    AddToLibraryButtonLayout(context, null).apply {
                        // A non-null tintColor is applied directly, and a null one falls back to
                        // the white tint.
                        tintColor?.let {
                            setTintColor(it)
                        } ?: run {
                            useWhiteTint()
                        }
                        // Size and tint are set before bind, so the view is configured before it
                        // receives its content.
                        setSize(size)
                        bind(
                            LibraryButtonConfiguration(
                                contentDto = uiState.content,
                                fragmentManager = activity?.supportFragmentManager,
                                lifecycleOwner = activity,
                                )
                        )
                    } }, modifier = modifier)
            }
        }
}
