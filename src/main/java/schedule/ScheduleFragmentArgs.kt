/*
 * Rebuilds the schedule screen's navigation arguments from a Bundle. fromBundle reads the required
 * familyType entry, checks that its type can be stored in a Bundle, and throws
 * IllegalArgumentException when the key is missing or holds null.
 */
package schedule

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import java.io.Serializable

data class ScheduleFragmentArgs(
    val familyType: FamilyTypeEnum
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleFragmentArgs {
            // The class loader is set before any read so that stored values resolve with this
            // class's loader.
            bundle.classLoader = ScheduleFragmentArgs::class.java.classLoader
            val __familyType : FamilyTypeEnum
            if (bundle.containsKey("familyType")) {
                // Java enums implement Serializable, so an enum type always passes this run-time
                // check.
                if (!Parcelable::class.java.isAssignableFrom(FamilyTypeEnum::class.java) &&
                    !Serializable::class.java.isAssignableFrom(FamilyTypeEnum::class.java)
                ) {
                    throw UnsupportedOperationException("${FamilyTypeEnum::class.java.name} must implement Parcelable " +
                        "or Serializable or must be an Enum.")
                }
                // A null value passes the nullable cast and reaches the elvis, so the non-null
                // property never receives null.
                __familyType = bundle.get("familyType") as FamilyTypeEnum?
                    ?: throw IllegalArgumentException("Argument \"familyType\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"familyType\" is missing and does not have an android:defaultValue")
            }
            return ScheduleFragmentArgs(__familyType)
        }
    }

}
