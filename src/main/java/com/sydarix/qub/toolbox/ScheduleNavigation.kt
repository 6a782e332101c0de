/*
 * Builds a navigation action to the schedule destination that carries a single family type. It is
 * created only through the factory, so callers get a plain NavDirections.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.videotron.clubillico.R
import java.io.Serializable

sealed class ScheduleNavigation {
    companion object ScheduleActionFactory {
        fun create(
            familyType: FamilyTypeEnum
        ): NavDirections {
            return ActionNavigationToSchedule(familyType)
        }
    }

    private data class ActionNavigationToSchedule(
        val familyType: FamilyTypeEnum
    ) : NavDirections {
        override val actionId: Int = R.id.actionNavigationToSchedule

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test is on the declared type, not on the value. Parcelable is used first if
                // the type implements it, otherwise Serializable. A type that implements neither
                // makes every read of arguments throw.
                if (Parcelable::class.java.isAssignableFrom(FamilyTypeEnum::class.java)) {
                    result.putParcelable("familyType", this.familyType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FamilyTypeEnum::class.java)) {
                    result.putSerializable("familyType", this.familyType as Serializable)
                } else {
                    throw UnsupportedOperationException(FamilyTypeEnum::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
