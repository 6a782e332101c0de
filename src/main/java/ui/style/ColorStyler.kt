package ui.style

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.videotron.clubillico.R
import app.ui3.setMarginsDp

object ColorStyler{

    /**
     * Résolution couleur
     */
    fun resolveColor(container: View, colorRes: Int, colorString: String?): Int =
        when {
            // Couleur custom -> on la parse en int
            colorString != null -> parseColorOrDefault(colorString)
            else -> ContextCompat.getColor(container.context, colorRes)
        }


    /**
     * Garde-fou parsing couleurs
     */
    private fun parseColorOrDefault(colorHexString: String): Int {
        // Accepts both "FF0000" and "#FF0000"; Color.parseColor needs the leading '#'.
        val normalizedHex = if (colorHexString.startsWith("#")) colorHexString else "#$colorHexString"
        return try {
            Color.parseColor(normalizedHex)
        } catch (e: Exception) {
            // Any unparseable string yields a fully transparent color rather than throwing.
            Color.TRANSPARENT
        }
    }

    /**
     * Couleur de fond : ressource sélectionnée en fonction du type (typology), couleur par défaut sinon
     */
    @ColorRes
    fun backgroundColorRes(typology: TypologyEnum?): Int = when (typology) {
        // A null or unlisted typology falls to the default resource; keep this mapping aligned
        // with textColorRes.
        TypologyEnum.STORY -> R.color.by_content_info_background_color
        TypologyEnum.VIDEO_SEASON,
        TypologyEnum.VIDEO_PARENT,
        TypologyEnum.VIDEO_STREAM,
        TypologyEnum.VIDEO,
        TypologyEnum.CHANNEL -> R.color.by_content_video_background_color
        TypologyEnum.BOOK_VARIANT -> R.color.by_content_book_background_color
        TypologyEnum.AUDIO_SEASON,
        TypologyEnum.AUDIO_SHOW_RADIO_SCHEDULE,
        TypologyEnum.AUDIO_STREAM,
        TypologyEnum.AUDIO,
        TypologyEnum.AUDIO_SHOW-> R.color.by_content_radio_background_color
        else ->R.color.by_content_default_background_color
    }

    /**
     * Couleur du texte : ressource sélectionnée en fonction du type (typology), couleur par défaut sinon
     */
    @ColorRes
    fun textColorRes(typology: TypologyEnum?): Int = when (typology) {
        // Same groups as backgroundColorRes, so background and text colors stay paired per
        // typology.
        TypologyEnum.STORY-> R.color.by_content_info_text_color
        TypologyEnum.VIDEO_SEASON,
        TypologyEnum.VIDEO_PARENT,
        TypologyEnum.VIDEO_STREAM,
        TypologyEnum.VIDEO,
        TypologyEnum.CHANNEL -> R.color.by_content_video_text_color
        TypologyEnum.BOOK_VARIANT -> R.color.by_content_book_text_color
        TypologyEnum.AUDIO_SEASON,
        TypologyEnum.AUDIO_SHOW_RADIO_SCHEDULE,
        TypologyEnum.AUDIO_STREAM,
        TypologyEnum.AUDIO,
        TypologyEnum.AUDIO_SHOW-> R.color.by_content_radio_text_color
        else ->R.color.by_content_default_text_color
    }

    /**
     * Applique une couleur en background avec des coins arrondis
     */
    fun setRoundedBackground(container: View, color: Int, radius: Float) {
        // Replaces the whole background each call, discarding any existing drawable.
        container.background = GradientDrawable().apply {
            cornerRadius = radius
            setColor(color)
        }
    }

    /**
     * Applique une teinte de fond
     */
    fun setBackgroundTint(container: View, color: Int) {
        // Tints the existing background; it has no visible effect if the view has none.
        container.backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * Applique un dégradé de couleurs entre couleur start et end dans l'orientation spécifiée
     * et avec le cornerRadius donné
     */
    fun setGradientBackground(
        container: View,
        startColor: Int,
        endColor: Int,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        cornerRadius: Float = 0f
    ) {
        // Two stops only: startColor at the orientation's origin, endColor at its end. The default
        // radius of 0 gives square corners.
        container.background = GradientDrawable(orientation, intArrayOf(startColor, endColor)).apply {
            this.cornerRadius = cornerRadius
        }
    }

    /**
     * Applique les marges de l'image
     */
    fun setImageMargins(
        start: Int?,
        top: Int?,
        end: Int?,
        bottom : Int?,
        imageView: ImageView
    ) {
        imageView.setMarginsDp(start, top, end, bottom)
    }

    /**
     * Applique la couleur de texte
     */
    fun setTextColor(textView: TextView, color: Int) {
        textView.setTextColor(color)
    }

    /**
     * Applique la couleur de pictogramme sur le premier asset relatif à la vue textView (absolu ou relatif)
     * right, left, y compris "start" ou bien "end"
     */
    fun setDrawableTint(textView: TextView, color: Int) {
        // The array order is start, top, end, bottom, which follows layout direction.
        val drawables = textView.compoundDrawablesRelative // ici on prend les images relatives quelque soit la direction
        // At least one compound drawable must be set; first() throws on an all-null array. SRC_IN
        // keeps the drawable's shape and alpha and replaces its color.
        drawables.filterNotNull().first().apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }
}
