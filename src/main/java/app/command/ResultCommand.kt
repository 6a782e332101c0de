package app.command

import app.command.c_2
import y6.e_2
import y6.h_2
import y6.p_2

/**
 * Command based on a specific task result
 */
internal class ResultCommand(
    private val target: c_2,
    private val result: h_2
) : Command {
    override fun execute() {
        // Results that are neither p_2 nor e_2 are ignored, and nothing is called on target.
        when (result) {
            is p_2 -> {
                target.a(result.a())
            }
            is e_2 -> {
                target.c(result.a())
            }
        }
    }

    internal class Factory: Command.CommandFactory {
        override fun create(target: c_2, result: h_2): Command {
            return ResultCommand(target, result)
        }

        /**
         * Factory holds no state, so every instance equals every other, and hashCode is consistent
         * with that.
         */
        override fun equals(other: Any?): Boolean {
            return other is Factory
        }

        override fun hashCode(): Int {
            return Factory::class.java.hashCode()
        }
    }
}
