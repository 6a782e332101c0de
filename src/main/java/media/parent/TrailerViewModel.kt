/*
 * Keeps the trailer sound setting in PreferenceStore under one key, with a default of off; the
 * setter takes a mute flag and stores its negation.
 */
package media.parent

import app.player2.AdSeekTracker
import app.prefs.PreferenceStore
import com.brightcove.player.edge.OfflineCatalog

class TrailerViewModel(
    private val propertiesService: PreferenceStore,
    catalog: OfflineCatalog
): AdSeekTracker(catalog) {

    fun isTrailerSoundOn(): Boolean = propertiesService.getBoolean("TRAILER_SOUND_ON", false)
    fun setTrailerSoundOn(muted: Boolean) {
        propertiesService.putBoolean("TRAILER_SOUND_ON", !muted)
    }

}
