/*
 * Marker type for commands grouped as actions; declares nothing beyond Command.
 */
package app.moreMenu.command

interface ActionCommand : Command
