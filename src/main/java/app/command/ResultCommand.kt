package app.command

import coil.transition.TransitionTarget
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * Command based on a specific task result
 */
internal class ResultCommand(
    private val target: TransitionTarget,
    private val result: ImageResult
) : Command {
    override fun execute() {
        // Results that are neither SuccessResult nor ErrorResult are ignored, and nothing is called on target.
        when (result) {
            is SuccessResult -> {
                target.onSuccess(result.drawable)
            }
            is ErrorResult -> {
                target.onError(result.drawable)
            }
        }
    }

    internal class Factory: Command.CommandFactory {
        override fun create(target: TransitionTarget, result: ImageResult): Command {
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
