/*
 * Player preferences backed by a preference store, holding a selected index that starts at -1.
 */
package settings

import app.prefs.PreferenceStore
import mapping.ImageMapper
import annotations.Keep2

@Keep2
class PlayerSettings(private val propertiesService: PreferenceStore) :
    PlayerPreferences {

    @ImageMapper
    private var selectedIndex: Int = -1

}
