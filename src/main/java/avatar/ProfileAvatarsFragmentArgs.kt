/*
 * Turns a navigation Bundle into typed arguments. The required "imagePath" string must be present
 * and non-null, or IllegalArgumentException is thrown.
 */
package avatar

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ProfileAvatarsFragmentArgs(
    val imagePath: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileAvatarsFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = ProfileAvatarsFragmentArgs::class.java.classLoader
            val __imagePath: String?
            if (bundle.containsKey("imagePath")) {
                __imagePath = bundle.getString("imagePath")
                if (__imagePath == null) {
                    throw IllegalArgumentException("Argument \"imagePath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imagePath\" is missing and does not have an android:defaultValue")
            }
            return ProfileAvatarsFragmentArgs(__imagePath)
        }
    }
}
