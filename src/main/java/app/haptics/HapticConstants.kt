/*
 * Maps two feedback kinds to Android HapticFeedbackConstants values, each passed unchanged through
 * HapticFeedback.identity.
 */
package app.haptics

import android.view.HapticFeedbackConstants

object HapticConstants {
    val lowType: Int = HapticFeedback.identity(HapticFeedbackConstants.LONG_PRESS)
    val highType: Int = HapticFeedback.identity(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
}
