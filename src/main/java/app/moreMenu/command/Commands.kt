package app.moreMenu.command

object Commands {
  /**
   * Returns a new instance on each call; execute ignores its configuration and launches nothing.
   */
  fun noOp(): Command {
    return object : Command {
        override fun execute(commandConfiguration: CommandConfiguration) {
            // doing nothing, because this is a no-op
        }
    }
  }
}
