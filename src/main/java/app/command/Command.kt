package app.command

import app.command.c_2
import j.k0_2
import y6.h_2

/**
 * Command applied to a specific receiver
 */
interface Command {
    @k0_2
    fun execute()

    interface CommandFactory {
        companion object {
            /**
             * A shared default. All Factory instances compare equal, so they are interchangeable.
             */
            @JvmField
            val defaultFactory: CommandFactory = ResultCommand.Factory()
        }

        fun create(target: c_2, result: h_2): Command
    }
}
