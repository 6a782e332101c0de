/*
 * Describes one navigation step: its destination, its kind of step, and its arguments.
 */
package app.navigation

import com.sydarix.qub.toolbox.multicontent.navigation.StepType
import androidx.navigation.NavDirections

interface StepData {
    val content : NavDirections
    val stepType: StepType
    val action : StepArguments

}
