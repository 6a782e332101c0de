/*
 * Marker type for queue commands; declares nothing beyond Command.
 */
package app.moreMenu.command

interface QueueCommand : Command
