/*
 * Declares one read-only property through which a state exposes its step.
 */
package app.navigation

/**
 * A state that carries the step to navigate to when it is selected.
 */
interface HasStepData {
    val stepData: StepData
}
