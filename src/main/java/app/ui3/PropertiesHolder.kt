/*
 * Holds a preference store and exposes no members of its own.
 */
package app.ui3

import app.prefs.PreferenceStore

class PropertiesHolder(
    private val propertiesService: PreferenceStore
)
