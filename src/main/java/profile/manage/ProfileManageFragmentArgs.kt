/*
 * Rebuilds this screen's navigation arguments from a Bundle; they carry a single forceSelection
 * flag.
 */
package profile.manage

import android.os.Bundle
import androidx.annotation.Keep
import androidx.navigation.NavArgs

@Keep
data class ProfileManageFragmentArgs(val forceSelection:Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileManageFragmentArgs {
            var forceSelection = false
            bundle.classLoader = ProfileManageFragmentArgs::class.java.classLoader
            // If the key is missing, forceSelection stays false.
            if (bundle.containsKey("forceSelection")) {
                forceSelection = bundle.getBoolean("forceSelection")
            }
            return ProfileManageFragmentArgs(forceSelection)
        }
    }
}
