/*
 * Plugs ThreadLocalRandom into Kotlin's Random.
 */
package random

import java.util.concurrent.ThreadLocalRandom

/** Kotlin's Random, under the name the throwable handlers use. */
typealias RandomSource = kotlin.random.Random

/** The default random source: draws its bits from the calling thread's ThreadLocalRandom. */
class DefaultRandomSource : RandomSource() {
    /**
     * Keeps the top bitCount bits; a count of 0 shifts by 32, which Int treats as 0, so the mask
     * clears the result.
     */
    override fun nextBits(bitCount: Int): Int =
        ThreadLocalRandom.current().nextInt().ushr(32 - bitCount) and (-bitCount shr 31)
}
