/*
 * Loads the profile avatars, marks the one matching the current image as selected, and publishes
 * each stage as LiveData states. fetchAvatars first sets Loading. Then, in the caller's coroutine
 * scope, it fetches the avatars and either passes them to applyAvatars or publishes an error
 * message.
 */
package app.profile3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config2.AppConfigProvider
import app.profile6.ProfileAvatarsProvider
import app.ui3.UiText
import app.ui3.joinImagePath
import app.ui3.removeBasePrefix
import com.sydarix.qub.api.user.model.Avatar
import com.sydarix.qub.common.Status
import com.videotron.clubillico.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileAvatarLogic(
    private val getAvatarsUseCase: ProfileAvatarsProvider,
    configService: AppConfigProvider
) {

    private val avatarsState = MutableLiveData<AvatarsState>()
    val avatarStateLiveData: LiveData<AvatarsState> get() = avatarsState
    private val imageBaseUrl = configService.logoConfig.baseUrl

    /**
     * Strips the base URL from the current avatar, then marks every avatar whose path ends with
     * the result. Each imagePath is then rewritten to a full URL using the base. A null list
     * publishes nothing, so the state stays at Loading. More than one avatar can be marked if
     * their paths share the suffix.
     */
    private fun applyAvatars(avatar: String, avatars: List<Avatar>?) {
        val avatarPath = removeBasePrefix(imageBaseUrl, avatar)
        if (avatars != null) {
            avatars.forEach { avatarUrl ->
                avatarUrl.apply {
                    if(imagePath.endsWith(avatarPath))
                        isSelected = true

                    imagePath  = joinImagePath(imageBaseUrl, imagePath)
                }
            }
            avatarsState.setValue(AvatarsState.Success(avatars))
        }
    }

    fun fetchAvatars(imagePath: String, coroutineScope: CoroutineScope) {
        avatarsState.setValue(AvatarsState.Loading)
        // setValue must run on the main thread, so the scope passed in has to resume on it after
        // getAvatars.
        coroutineScope.launch {
            val response = getAvatarsUseCase.getAvatars()
            if(response.status == Status.SUCCESS){
                applyAvatars(imagePath,response.data)
            }else {
                avatarsState.setValue(AvatarsState.Error(UiText.StringResource(R.string.error_retrieving_profiles_message)))
            }
        }
    }
}
