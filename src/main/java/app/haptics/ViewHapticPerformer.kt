/*
 * Performs haptic feedback on a view, translating the default type to LONG_PRESS and the
 * alternative type to TEXT_HANDLE_MOVE.
 */
package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View

internal class ViewHapticPerformer(private val view: View) : HapticPerformer {
    override fun performFeedback(hapticFeedbackType: Int) {
        // A type matching neither branch produces no feedback.
        when {
            HapticFeedback.matchesType(hapticFeedbackType, HapticFeedback.defaultType) -> view.performHapticFeedback(
                HapticFeedbackConstants.LONG_PRESS
            )
            HapticFeedback.matchesType(hapticFeedbackType, HapticFeedback.altType) -> view.performHapticFeedback(
                HapticFeedbackConstants.TEXT_HANDLE_MOVE
            )
        }
    }
}
