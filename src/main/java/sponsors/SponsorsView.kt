/*
 * Fills a horizontal LinearLayout with one image view per sponsor, each loading the sponsor's
 * first image and opening its link when tapped.
 */
package sponsors

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import coil.load

/**
 * A row of sponsor logos; a tap on one opens the sponsor's link.
 */
class SponsorsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /** Shows the sponsors of [configuration], replacing those shown before. */
    fun setConfiguration(configuration: SponsorsConfiguration) {
        // A null sponsor list, through orEmpty, leaves the row empty after this clear.
        removeAllViews()
        configuration.sponsors.orEmpty().forEach { sponsor ->
            addView(ImageView(context).apply {
                adjustViewBounds = true
                // The label is read aloud when there is no call-to-action message.
                contentDescription = sponsor.callToActionMessage ?: sponsor.label
                load(sponsor.mainImages?.firstOrNull()?.url)
                setOnClickListener {
                    // NEW_TASK lets the link open even when the view's context is not an Activity.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(sponsor.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
    }
}
