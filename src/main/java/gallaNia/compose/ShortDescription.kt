package gallaNia.compose

import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.sydarix.qub.toolbox.description.ShortDescriptionView

@Composable
fun ShortDescription(
    text: String,
    maxLines: Int = 3,
    onClick: View.OnClickListener?,
    modifier: Modifier,
) {
    // The factory runs only when the view is created; update runs then and on every change, so
    // a later text, maxLines or onClick reaches the existing view.
    AndroidView(
        factory = { context -> ShortDescriptionView(context, null) },
        modifier = modifier,
        update = { view ->
            view.setTextWithLimit(text, maxLines)
            view.setOnClickListener(onClick)
        },
    )
}
