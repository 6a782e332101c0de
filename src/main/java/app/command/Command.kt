/*
 * Defines an action run on the main thread, built by a factory from a transition target and an
 * image result; the default factory is a ResultCommand.Factory.
 */
package app.command

import coil.transition.TransitionTarget
import androidx.annotation.MainThread
import coil.request.ImageResult

/**
 * Command applied to a specific receiver
 */
interface Command {
    @MainThread
    fun execute()

    interface CommandFactory {
        companion object {
            @JvmField
            val defaultFactory: CommandFactory = ResultCommand.Factory()
        }

        fun create(target: TransitionTarget, result: ImageResult): Command
    }
}
