/*
 * Declares the single call through which feedback of a given type is played.
 */
package app.haptics

/** Performs haptic feedback of a HapticFeedback type (defaultType or altType). */
internal interface HapticPerformer {
    fun performFeedback(hapticFeedbackType: Int)
}
