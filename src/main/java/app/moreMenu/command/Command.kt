/*
 * Defines the single operation every command implements, execute with a configuration.
 */
package app.moreMenu.command

interface Command {
    fun execute(commandConfiguration: CommandConfiguration)
}
