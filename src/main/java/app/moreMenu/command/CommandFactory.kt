/*
 * Maps a CommandType to the Command that performs it.
 */
package app.moreMenu.command

import com.sydarix.qub.toolbox.moreMenu.command.CommandType

interface CommandFactory {

    fun create(commandType: CommandType): Command

}
