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
    // The factory runs only when the view is created, so later changes to text, maxLines or
    // onClick do not reach an existing view.
    AndroidView(
        factory = { context ->
            val view = ShortDescriptionView(context, null)

            view.setTextWithLimit(text, maxLines)
            view.setOnClickListener(onClick)

            view
        },
        modifier = modifier,
    )
}
