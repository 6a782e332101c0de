/*
 * Maps a parental rating string to a drawable resource id, in either outlined or filled style.
 * Both tables hold the same twelve keys, so a rating has an icon in both styles or in neither.
 */
package app.rating

import com.videotron.clubillico.R
import androidx.annotation.DrawableRes

object RatingIcons {

    /**
     * Keys match exactly, case and suffix included, so "13+V" and "13+" are separate entries.
     */
    private val outlinedIcons: HashMap<String, Int> = hashMapOf<String, Int>().apply {
        put("C", R.drawable.ic_c_box_outline)
        put("C8+", R.drawable.ic_c8_box_outline)
        put("G", R.drawable.ic_g_box_outline)
        put("E", R.drawable.ic_e_box_outline)
        put("PG", R.drawable.ic_pg_box_outline)
        put("8+", R.drawable.ic_8_box_outline)
        put("13+", R.drawable.ic_13_box_outline)
        put("13+V", R.drawable.ic_13_v_box_outline)
        put("16+", R.drawable.ic_16_box_outline)
        put("16+V", R.drawable.ic_16_v_box_outline)
        put("18+", R.drawable.ic_18_box_outline)
        put("18+V", R.drawable.ic_18_v_box_outline)
    }

    /**
     * Kept with the same keys as outlinedIcons, so the style choice never changes whether an icon
     * exists.
     */
    private val filledIcons: HashMap<String, Int> = hashMapOf<String, Int>().apply {
        put("C", R.drawable.ic_c_box_fill)
        put("C8+", R.drawable.ic_c8_box_fill)
        put("G", R.drawable.ic_g_box_fill)
        put("E", R.drawable.ic_e_box_fill)
        put("PG", R.drawable.ic_pg_box_fill)
        put("8+", R.drawable.ic_8_box_fill)
        put("13+", R.drawable.ic_13_box_fill)
        put("13+V", R.drawable.ic_13_v_box_fill)
        put("16+", R.drawable.ic_16_box_fill)
        put("16+V", R.drawable.ic_16_v_box_fill)
        put("18+", R.drawable.ic_18_box_fill)
        put("18+V", R.drawable.ic_18_v_box_fill)
    }

    /**
     * Returns null for any rating not in the table, such as "14+" or lowercase "pg", and callers
     * must handle that.
     */
    @DrawableRes
    fun getRatingIcon(parentalRating: String, isOutline: Boolean): Int? =
        if (isOutline) {
            outlinedIcons[parentalRating]
        } else {
            filledIcons[parentalRating]
        }

}
