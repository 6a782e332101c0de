package app.navigation

import com.sydarix.qub.toolbox.multicontent.navigation.StepType
import e5.x_2

/**
 * One navigation step. handleStep dispatches on stepType and reads action.
 */
interface StepData {
    val content : x_2
    val stepType: StepType
    val action : StepArguments

}
