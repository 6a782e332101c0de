/*
 * Single-method contract: execute runs an action and reports a Boolean outcome.
 */
package app.executable

interface Executable {
    fun execute() : Boolean
}
