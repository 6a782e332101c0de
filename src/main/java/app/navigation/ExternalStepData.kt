/*
 * StepData for external steps, with placeholder directions and no step arguments.
 */
package app.navigation

import androidx.navigation.NavDirections

import com.sydarix.qub.toolbox.multicontent.navigation.StepType

class ExternalStepData : StepData {
    /**
     * A getter, so each read builds a new EmptyStepExtras.
     */
    override val content: NavDirections
        get() = EmptyStepExtras()

    override val stepType: StepType
        get() = StepType.EXTERNAL

    override val action: StepArguments
        get() = StepArguments.NoStepArguments
}
