/*
 * Builds the NavDirections for the profile area's navigation actions. Actions without arguments
 * use ActionOnlyNavDirections with just a resource id. Actions with an argument use private data
 * classes that pair an action id with a Bundle keyed by the argument name. Those classes are
 * private, so callers get every direction through the FACTORY companion. The destination screens
 * must read the same Bundle keys written here.
 */
package profile.navigation

import android.os.Bundle
import com.videotron.clubillico.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import annotations.Keep2

@Keep2
abstract class ProfileNavigationActions {

    /**
     * Kotlin callers use ProfileNavigationActions.toSearch(); Java callers go through
     * ProfileNavigationActions.FACTORY.
     */
    companion object FACTORY {

        fun navigateHome(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionNavigationHome)
        }

        /**
         * The default empty profileId is still written to the Bundle, so the destination gets an
         * empty string rather than a missing key.
         */
        fun toAddEditProfile(profileId: String = ""): NavDirections {
            return ActionNavigationToAddEditProfileFragment(profileId)
        }

        /**
         * A new profile opens the add/edit screen with no profileId.
         */
        fun toAddProfile(): NavDirections = toAddEditProfile()

        fun toMyDownloads(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionNavigationToMyDownloads)
        }

        /**
         * refreshProfile writes the same "profileDeleted" key but requires the flag explicitly and
         * targets a different action id.
         */
        fun toProfile(profileDeleted: Boolean = false): NavDirections {
            return ActionNavigationToProfile(profileDeleted)
        }

        fun toProfileAvatars(imagePath: String): NavDirections {
            return ActionNavigationToProfileAvatarsFragment(imagePath)
        }

        /**
         * forceSelection defaults to false and is sent as a Boolean argument.
         */
        fun toProfileManage(forceSelection: Boolean = false): NavDirections {
            return ActionNavigationToProfileManage(forceSelection)
        }

        fun toProfileSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionNavigationToProfileSettings)
        }

        fun toProfileSettingsDownload(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionNavigationToProfileSettingsDownload)
        }

        fun toSearch(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionNavigationToSearch)
        }

        fun refreshProfile(profileDeleted: Boolean): NavDirections {
            return ActionRefreshProfile(profileDeleted)
        }

        fun toConnection(): NavDirections {
            return ActionOnlyNavDirections(R.id.actionToConnectionFragment)
        }
    }

    /**
     * Being a data class, two directions with equal profileId compare equal and share a hash code.
     */
    private data class ActionNavigationToAddEditProfileFragment(val profileId: String) : NavDirections {
        override val actionId: Int get() = R.id.actionNavigationToAddEditProfileFragment

        /**
         * A new Bundle is built on each read, so mutating one returned Bundle leaves later reads
         * unchanged.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("profileId", this.profileId)
            return result
        }
    }

    private data class ActionNavigationToProfile(val profileDeleted: Boolean) : NavDirections {
        override val actionId: Int get() = R.id.actionNavigationToProfile

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("profileDeleted", this.profileDeleted)
            return result
        }
    }

    private data class ActionNavigationToProfileAvatarsFragment(val imagePath: String) : NavDirections {
        override val actionId: Int get() = R.id.actionNavigationToProfileAvatarsFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("imagePath", this.imagePath)
            return result
        }
    }

    private data class ActionNavigationToProfileManage(val forceSelection: Boolean) : NavDirections {
        override val actionId: Int get() = R.id.actionNavigationToProfileManage

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("forceSelection", this.forceSelection)
            return result
        }
    }

    /**
     * This shares the "profileDeleted" key with ActionNavigationToProfile; only the action id
     * tells them apart.
     */
    private data class ActionRefreshProfile(val profileDeleted: Boolean) : NavDirections {
        override val actionId: Int get() = R.id.actionRefreshProfile

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putBoolean("profileDeleted", this.profileDeleted)
            return result
        }
    }
}
