/*
 * NavDirections with no real destination: action id -1 and an empty argument bundle.
 */
package app.navigation

import android.os.Bundle

import androidx.navigation.NavDirections

class EmptyStepExtras : NavDirections {
    override val actionId: Int = -1
    override val arguments: Bundle = Bundle.EMPTY
}
