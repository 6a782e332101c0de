/*
 * Persists the font-size mode and a percentage size in PreferenceStore, and maps them to seek-bar
 * positions and a scale factor. The size moves in steps of 10 above 100 across progress 0 to 5.
 * Default mode always reports 100, whatever size is stored.
 */
package app.ui

import androidx.lifecycle.ViewModel
import app.prefs.PreferenceStore

class FontSizeViewModel(private val propertiesService: PreferenceStore) : ViewModel() {
    fun getStoredFontSize(): Int = propertiesService.getInt(PREF_FONT_SIZE_KEY, DEFAULT_FONT_SIZE) ?: DEFAULT_FONT_SIZE
    fun getEffectiveFontSize(): Int = if (isDefaultFontSizeEnabled()) DEFAULT_FONT_SIZE else getStoredFontSize()
    fun getFontScale(): Float = getEffectiveFontSize() / DEFAULT_FONT_SIZE.toFloat()
    /**
     * Integer division truncates and the result is clamped: a stored 130 gives 3, 95 gives 0, and
     * 200 gives 5.
     */
    fun getSeekProgress(): Int = (getStoredFontSize() - DEFAULT_FONT_SIZE).let { (it / STEP).coerceIn(0, MAX_PROGRESS) }
    fun isDefaultFontSizeEnabled(): Boolean = propertiesService.getBoolean(PREF_FONT_SIZE_DEFAULT_KEY, true)
    /**
     * Writes the current flag back, persisting true when none was stored. In default mode it then
     * overwrites the stored size with 100, discarding any custom size.
     */
    fun resetFontSize() {
        setDefaultFontSizeEnabled(isDefaultFontSizeEnabled())
        if (isDefaultFontSizeEnabled()) setFontSize(DEFAULT_FONT_SIZE)
    }
    fun setDefaultFontSizeEnabled(enabled: Boolean) = propertiesService.putBoolean(PREF_FONT_SIZE_DEFAULT_KEY, enabled)

    fun setFontSize(sizePercent: Int) = propertiesService.putInt(PREF_FONT_SIZE_KEY, sizePercent)

    fun setFontSizeFromProgress(progress: Int) = setFontSize(progressToSize(progress))

    /**
     * Zero or negative progress maps to 100; progress 3 maps to 130.
     */
    fun progressToSize(progress: Int): Int = if (progress > 0) DEFAULT_FONT_SIZE + progress * STEP else DEFAULT_FONT_SIZE

    companion object {
        private const val PREF_FONT_SIZE_KEY = "FONT_SIZE"
        private const val PREF_FONT_SIZE_DEFAULT_KEY = "DEFAULT_FONT_SIZE_ENABLED"
        private const val DEFAULT_FONT_SIZE = 100
        private const val STEP = 10
        private const val MAX_PROGRESS = 5
    }
}
