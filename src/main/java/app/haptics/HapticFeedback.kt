/*
 * Exposes the default and alternative feedback types from HapticConstants and compares types by
 * plain integer equality; identity returns its argument as is.
 */
package app.haptics

abstract class HapticFeedback {
    companion object {
        val defaultType: Int
            get() = HapticConstants.lowType
        val altType: Int
            get() = HapticConstants.highType

        @JvmStatic
        fun identity(value: Int): Int = value

        @JvmStatic
        fun matchesType(type: Int, otherType: Int): Boolean {
            return type == otherType
        }
    }
}
