/*
 * Models the avatar list as loading, failed with a displayable message, or loaded with its
 * avatars.
 */
package app.profile3

import app.ui3.UiText
import com.sydarix.qub.api.user.model.Avatar

sealed class AvatarsState {
    data object Loading : AvatarsState()
    data class Error(val uiText: UiText) : AvatarsState()
    data class Success(val avatars: List<Avatar>) : AvatarsState()
}
