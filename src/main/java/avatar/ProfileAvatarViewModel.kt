/*
 * Exposes the avatar state held by ProfileAvatarLogic to the UI and forwards upload requests to
 * it, lending it the ViewModel's coroutine scope.
 */
package avatar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import annotations.ViewModelMarker
import app.profile3.ProfileAvatarLogic

@ViewModelMarker
class ProfileAvatarViewModel internal constructor(
    private val profileAvatarLogic: ProfileAvatarLogic
) : ViewModel() {

    /**
     * The same LiveData object the logic holds, so the UI sees whatever state the logic posts
     * there.
     */
    val uiState = profileAvatarLogic.avatarStateLiveData

    fun uploadAvatar(imagePath: String) {
        // Passing viewModelScope means any coroutine the logic starts in it is cancelled when this
        // ViewModel is cleared.
        profileAvatarLogic.fetchAvatars(imagePath, viewModelScope)
    }
}
