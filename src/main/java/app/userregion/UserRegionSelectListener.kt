package app.userregion

/**
 * Told once the user's newly picked region has been saved.
 */
interface UserRegionSelectListener {
    fun onUserRegionSelected()
}
