/*
 * Logging contract with formatted debug, info, warn and error levels plus raw throwable reporting.
 */
package app.logging

interface Logger2 {
    fun logThrowable(throwable: Throwable)

    fun debug(message: String, vararg args: Any?)
    fun info(message: String, vararg args: Any?)

    fun warn(message: String, vararg args: Any?)

    fun error(t: Throwable, message: String, vararg args: Any?)
}
