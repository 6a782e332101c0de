/*
 * Marker type for library commands; declares nothing beyond Command.
 */
package app.moreMenu.command

interface LibraryCommand : Command
