/*
 * Keeps the three account-profile preference keys as one set. saveProfile overwrites all three,
 * and clearProfileKeys removes the same three, so the keys stay in step.
 */
package app.profile

import app.prefs.PreferenceStore
import app.ui3.removeBasePrefix

/**
 * Stores the selected profile under the account-profile keys. The image path is kept without the
 * image base URL, which readers join back.
 */
fun saveProfile(props: PreferenceStore, profileId: String, profileName: String, profileImage: String, baseUrl: String) {
    props.putString("ACCOUNT_PROFILE_ID", profileId)
    props.putString("ACCOUNT_PROFILE_NAME", profileName)
    // baseUrl is passed before the image path, and only what removeBasePrefix returns is stored,
    // never profileImage as given.
    props.putString("ACCOUNT_PROFILE_IMAGE_PATH", removeBasePrefix(baseUrl, profileImage))
}

/** Removes the stored profile. */
fun clearProfileKeys(props: PreferenceStore) {
    props.remove("ACCOUNT_PROFILE_ID")
    props.remove("ACCOUNT_PROFILE_NAME")
    props.remove("ACCOUNT_PROFILE_IMAGE_PATH")
}
