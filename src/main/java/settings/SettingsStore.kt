package settings

import app.prefs.PreferenceStore

/** The app's settings, kept in the preferences. */
class SettingsStore(propertiesService: PreferenceStore)
