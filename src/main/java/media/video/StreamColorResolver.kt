package media.video

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Gets the background color of the stream summary based on the source.
 *
 * @param context Context to access resources.
 * @param source Source string.
 * @return Color as an Int, or null if it cannot be resolved.
 */
fun getSummaryBackgroundColor(context: Context, source: String): Int? {
    return try {
        // With source "x" this looks up "stream_video_summary_background_color_x". An unknown name
        // gives id 0, getColor then throws, and the catch returns null.
        val resId = context.resources.getIdentifier(
            "stream_video_summary_background_color_$source",
            "color",
            context.packageName
        )
        ContextCompat.getColor(context, resId)
    } catch (e: Exception) {
        null
    }
}

/**
 * Gets the text color of the stream summary based on the source.
 *
 * @param context Context to access resources.
 * @param source Source string.
 * @return Color as an Int, or null if it cannot be resolved.
 */
fun getSummaryTextColor(context: Context, source: String): Int? {
    return try {
        // Same lookup as the background color, using the text-color prefix. A missing resource
        // yields null.
        val resId = context.resources.getIdentifier(
            "stream_video_summary_text_color_$source",
            "color",
            context.packageName
        )
        ContextCompat.getColor(context, resId)
    } catch (e: Exception) {
        null
    }
}
