/*
 * Maps a story source code to colours: the background comes from a color resource named after the
 * code, and six codes get white text with black as the inverse, while all other codes get the
 * opposite pair.
 */
package app.telnevex

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.videotron.clubillico.R

fun getSourceColor(context: Context, code: String): Int {
    // getIdentifier returns 0 when no such resource exists, which yields Color.TRANSPARENT instead
    // of a failed lookup.
    return context.resources.getIdentifier(
        "instant_stories_source_$code", "color", context.packageName
    ).let { resourceId ->
        if (resourceId == 0) Color.TRANSPARENT else ContextCompat.getColor(context, resourceId)
    }
}

/**
 * Returns a color resource id, not a resolved colour int as getSourceColor does.
 */
fun getTextColorForSource(code: String): Int {
    return when (code) {
        "silo57", "sb", "pss", "sdc", "tvan", "7jours" -> R.color.white
        else -> R.color.black
    }
}

fun getInverseTextColorForSource(code: String): Int {
    return when (code) {
        "silo57", "sb", "pss", "sdc", "tvan", "7jours" -> R.color.black
        else -> R.color.white
    }
}

fun isSpecialSource(code: String): Boolean {
    return when (code) {
        "silo57", "sb", "pss", "sdc", "tvan", "7jours" -> true
        else -> false
    }
}
